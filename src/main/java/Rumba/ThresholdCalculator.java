package Rumba;

import negotiator.Timeline;

/*
 Calculate the current threshold utility to apply at each moment of the negotiation.

 The threshold utility is the minimum to accept a bid.

 The utility is calculated according to the utility space
 the time and the te discount factor.
 */
public class ThresholdCalculator {

    private static final double DISCOUNT_THRESHOLD = 0.9; // the DISCOUNT_THRESHOLD, i.e., the discount factor that is considered high, we now consider values higher than this to be "high"
    private static final double Ka = 0.05; // default kappa value
    private static final double exponent = 0.05; // exponent for in case of low discounting, can be varied

    private final double discountFactor;
    private final Timeline timeline;
    private final double minUtil, maxUtil;

    public ThresholdCalculator(Timeline timeline, double discountFactor,
            double minUtil, double maxUtil) {
        this.timeline = timeline;
        this.minUtil = minUtil;
        this.maxUtil = maxUtil;
        // Outside (0, 1] the factor becomes 1, which selects the time-scaled branch.
        if (discountFactor <= 1 && discountFactor > 0) {
            this.discountFactor = discountFactor;
        } else {
            this.discountFactor = 1.0;
        }
    }

    // get current value of the threshold according to time and negotiation
    public double getThreshold() {
        double k = Ka; // get the default value we have chosen to be constant here
        double e = exponent; // get the default value we have chosen to be constant here

        double df = discountFactor;
        double time = timeline.getTime();

        double f, threshold;

        // Below 0.9 the exponent 1/e grows as df shrinks: df 0.5 gives 1/0.025 = 40, so the
        // threshold stays near maxUtil longer.
        if (df < DISCOUNT_THRESHOLD) {
            // e is no longer 0.05 but 0.05*df. The minimum of e is still 0, but
            // the max is now 0.05*0.9=0.045.
            e *= df;

            f = k
                    + (1 - k)
                    * Math.pow(time, 1 / e);
        } else {
            // With df 1 the exponent is 20: f is 0.05 at time 0 and 1 at time 1. The threshold
            // reaches minUtil when time equals df and stays there.
            f = k
                    + (1 - k) * Math.pow(Math.min(time / df, 1), 1/e);
        }

        // With minUtil 0.585 and maxUtil 1, time 0 gives 0.585 + 0.95 * 0.415 = 0.97925.
        threshold = minUtil + (1 - f) * (maxUtil - minUtil);

        return threshold;
    }   
}
