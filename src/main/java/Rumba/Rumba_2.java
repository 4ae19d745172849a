package Rumba;

import negotiator.Agent;
import negotiator.actions.Action;
import negotiator.actions.Offer;

/**
 * This is the main class that carries out the actual bidding process.
 * Is responsible for the bid space: 
 *     Initiate de bid space
 *     Inform the bid from the opponent
 * 
 **/
public class Rumba_2 extends Agent {
    private BidSpace bidSpace;
    private Logic logic;
    private ThresholdCalculator thresholdCalculator;
	
    @Override
    public void init() {
        // Built first: the threshold calculator reads its maximum bid and the Logic constructor
        // queues that bid.
        bidSpace = new BidSpace(utilitySpace);
        initThresholdCalculator();
        logic = new Logic(this, utilitySpace, bidSpace, thresholdCalculator);
    }

    public static String getVersion() {
        return "1.2";	
    }

    public String getName() {
        return "Rumba";	
    }

    /**
     * Only offers reach the logic; accepts and other actions leave its state unchanged.
     */
    @Override
    public void ReceiveMessage(Action action){
        // ignores any message that is not an offer
        if (!(action instanceof Offer))
            return;
		
        // passes the opponent's offer to the logic
        Offer offer = (Offer) action;
        logic.setOpponentOffer(offer);		
    }

    @Override
    public Action chooseAction() {
        return logic.chooseAction();
    }
	
    //Initialize the variables related to the threshold .
    private void initThresholdCalculator() {
		
        // These defaults stay when reading the maximum bid or the reservation value throws; a
        // missing reservation value also leaves 0.585.
        double maxUtil = 1.0;
        double minUtil = 0.585;
		
        try {
            EvaluatedBid maxBid = bidSpace.maxBid();
            maxUtil = maxBid.getUtility();
            
            // uses the reservation value as the minimum utility when there is one
            if (utilitySpace.getReservationValue() != null)
                minUtil = utilitySpace.getReservationValue();	
	
	} catch (Exception e) {
        }
		
	// Values outside (0, 1] are treated as 1 by the calculator.
	double discountFactor = utilitySpace.getDiscountFactor();
	thresholdCalculator = new ThresholdCalculator(timeline, discountFactor, minUtil, maxUtil);
    }
}
