package Rumba;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/*  
  Collection of bids. It handles two types of retrieves:
    Last bid
    Random bid
*/
public class BidCollection {
	
	/**
	 * Appended in arrival order, so the last element is always the most recently added bid.
	 */
	private final List<EvaluatedBid> bids;
	private final Random random;
	
	public BidCollection() {
		bids = new ArrayList<EvaluatedBid>();
		random = new Random();
	}
	
	//Add a new bid to the collection 
	public void addBid(EvaluatedBid bid) {
		bids.add(bid);
	}
	
	public EvaluatedBid lastBid() {
		if(bids.isEmpty())
			return null;
		else
			return bids.get(bids.size() - 1);
	}
	
	/**
	 * Picks uniformly over every added bid, so a bid added twice is twice as likely. Returns null
	 * when nothing was added.
	 */
	public EvaluatedBid randomBid() {
		if(bids.isEmpty())
			return null;
		else{
			int index = random.nextInt(bids.size());
			return bids.get(index);
		}
	}
	
}
