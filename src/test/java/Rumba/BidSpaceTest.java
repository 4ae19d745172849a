/*
 * Checks BidSpace on a one-issue profile: equal utilities collapse to one bid, a value with no
 * evaluation is left out, lowerBid is strictly lower, and floorBid is the best at or below a
 * utility, with null when nothing qualifies.
 */
package Rumba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import org.junit.Test;

import negotiator.utility.UtilitySpace;

public class BidSpaceTest {

	// Iterated in the order x, w, y, z; w has no evaluation.
	private static BidSpace space() throws Exception {
		// With weight 1 the utilities are x=0.5, y=0.5 and z=0.2, so only two distinct utilities
		// remain.
		return new BidSpace(new UtilitySpace(new StringReader(
				"issues=a\na.weight=1\na.values=x,w,y,z\na.x=0.5\na.y=0.5\na.z=0.2\n")));
	}

	private static String value(EvaluatedBid bid) {
		return bid.getBid().getValue("a");
	}

	@Test
	public void keepsTheLastOfEqualUtilitiesAndLeavesOutUnevaluatedBids() throws Exception {
		BidSpace bidSpace = space();
		assertEquals(2, bidSpace.getEvaluatedBids().size());
		assertEquals("y", value(bidSpace.maxBid()));
	}

	@Test
	public void lowerIsStrictlyLowerAndFloorIsAtOrBelow() throws Exception {
		BidSpace bidSpace = space();
		assertEquals("z", value(bidSpace.lowerBid(bidSpace.maxBid())));
		assertNull(bidSpace.lowerBid(0.2));
		assertEquals("y", value(bidSpace.floorBid(0.5)));
		assertEquals("z", value(bidSpace.floorBid(0.3)));
		assertNull(bidSpace.floorBid(0.1));
	}
}
