package Rumba;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

import negotiator.Bid;
import negotiator.BidIterator;
import negotiator.utility.UtilitySpace;

/*
  Keeps a representation of all bids in the space of possible bids.
  It facilitates the retrieval of the following bids:
     > Maximum bid
     > Closest lower bid
     > Random bid
*/
public class BidSpace {
	private List<EvaluatedBid> evaluatedBids;
	/**
	 * Keyed by utility, so bids with equal utility share one entry, and the lower and floor
	 * lookups only ever see that entry.
	 */
	private TreeMap<Double,EvaluatedBid> evaluatedBidsMap;
	private Random random;

	//Initiallize the space of bids
	public BidSpace(UtilitySpace utilitySpace) {
		random = new Random();
		initEvaluatedBids(utilitySpace);
	}
	
	public SortedMap<Double,EvaluatedBid> getEvaluatedBids() {
		return evaluatedBidsMap;
	}
	
	/**
	 * Draws from the full list, so bids hidden by equal utilities in the map can still be
	 * returned.
	 */
	public EvaluatedBid randomBid() {
		int index = random.nextInt(evaluatedBids.size());
		return evaluatedBids.get(index);
	}
	
	public EvaluatedBid maxBid() {
		return extractBid(evaluatedBidsMap.lastEntry());
	}
	
	//Returns the bid with lower utility than utility passed as a parameter
	public EvaluatedBid lowerBid(double utility) {
		// Strictly below the given utility; null when no bid lies lower.
		return extractBid(evaluatedBidsMap.lowerEntry(utility));
	}
	
	public EvaluatedBid lowerBid(EvaluatedBid bid) {
		return lowerBid(bid.getUtility());
	}
	
	/**
	 * Greatest utility at or below the given one. A bid already in the space maps to the entry for
	 * its utility, which may be a different bid.
	 */
	public EvaluatedBid floorBid(double utility){
	    return extractBid(evaluatedBidsMap.floorEntry(utility));
	}
	
	public EvaluatedBid floorBid(EvaluatedBid bid){
	    return floorBid(bid.getUtility());
	}
	
	private EvaluatedBid extractBid(Map.Entry<Double, EvaluatedBid> entry) {
		if(entry!= null)
			return entry.getValue();
		else
			return null;
	}

	//Initialize all possible bids in the bid space
	private void initEvaluatedBids(UtilitySpace utilitySpace) {
		evaluatedBids = new ArrayList<EvaluatedBid>();
		
		BidIterator bidIterator = new BidIterator(utilitySpace.getDomain());
		while (bidIterator.hasNext()) {
			// Bids whose utility cannot be computed are left out of both the list and the map.
			try {
				Bid bid = bidIterator.next();
				double utility = utilitySpace.getUtility(bid);
				EvaluatedBid evaluatedBid = new EvaluatedBid(bid, utility);
				evaluatedBids.add(evaluatedBid);	
			} catch (Exception e) {
			}
		}
		
		evaluatedBidsMap  = new TreeMap<Double,EvaluatedBid>();
		for(EvaluatedBid evaluatedBid : evaluatedBids){
			// A later bid with the same utility replaces the earlier one, so the last one iterated
			// is kept.
			evaluatedBidsMap.put(evaluatedBid.getUtility(), evaluatedBid);
		}
	}
}
