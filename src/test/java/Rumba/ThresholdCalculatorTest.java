/*
 * Checks ThresholdCalculator with bounds 0.585 and 1.0 on a ten-round timeline: it starts at
 * 0.97925, ends at 0.585, stays higher mid-time under a lower discount, and treats 1.5 and 0.0
 * like 1.
 */
package Rumba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import negotiator.Timeline;

public class ThresholdCalculatorTest {

	private static double threshold(int tenthsPassed, double discountFactor) {
		Timeline timeline = new Timeline(10);
		// Each nextRound adds 0.1 to the time, so ten calls reach 1.0.
		for (int i = 0; i < tenthsPassed; i++)
			timeline.nextRound();
		return new ThresholdCalculator(timeline, discountFactor, 0.585, 1.0).getThreshold();
	}

	@Test
	public void fallsFromNearTheMaximumToTheMinimum() {
		assertEquals(0.97925, threshold(0, 1.0), 1e-9);
		assertEquals(0.585, threshold(10, 1.0), 1e-9);
		assertEquals(0.585, threshold(10, 0.95), 1e-9);
	}

	@Test
	public void lowDiscountKeepsTheThresholdHigherAtMidTime() {
		assertTrue(threshold(8, 0.5) > threshold(8, 0.9) + 0.03);
	}

	@Test
	public void discountOutsideZeroToOneActsAsOne() {
		assertEquals(threshold(8, 1.0), threshold(8, 1.5), 1e-12);
		assertEquals(threshold(8, 1.0), threshold(8, 0.0), 1e-12);
	}
}
