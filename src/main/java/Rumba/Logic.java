package Rumba;

import java.util.LinkedList;
import java.util.TreeMap;

import negotiator.Agent;
import negotiator.Bid;
import negotiator.actions.Accept;
import negotiator.actions.Action;
import negotiator.actions.Offer;
import negotiator.utility.UtilitySpace;

/*
  This class embodies the agent's bidding logic.

  It sends bids to the opponent based on two possible cases:
    Case #1: the queue of offers is not empty
    
    Case #2: the queue of offers is empty, thus add new bids
        If all bids are raised by the opponent, then bids from 
          the opponent with the highest utility is choosen
        otherwise,
          add to the queue the closest utility in relation to
          the last bid (our of course) sent to the opponent.

 */
public class Logic {
    
    /**
     * Width of the utility window scanned below the starting bid. With a start of 0.80, bids down
     * to just above 0.79 are gathered.
     */
    private static final double THRESHOLD_UTILITY = 0.01;   
	
	//Maximum number of bids added to the queue.
    private static final int MAX_OFFERS = 4; 
    
	private final Agent agent;
	private final UtilitySpace utilitySpace;
	private final BidSpace bidSpace;
	private final ThresholdCalculator thresholdCalculator;
		
	//Our bids and opponents bid.
	private BidCollection ourBids;
	private BidCollection opponentBids;
	
	private LinkedList<EvaluatedBid> offerQueue;
	//Opponent's best bid
	private EvaluatedBid opponentBestBid = null;
	//Minimum utility to accept a bid.
	private double minOfferUtility;

	public Logic(Agent agent, UtilitySpace utilitySpace, BidSpace bidSpace,
			     ThresholdCalculator thresholdCalculator) {
		this.agent = agent;
		this.utilitySpace = utilitySpace;
		this.bidSpace = bidSpace;
		this.thresholdCalculator = thresholdCalculator;
		// Starts at the top of the scale and only falls, to the lowest utility we have offered; an
		// opponent bid above it is accepted.
		this.minOfferUtility = 1;
		
		ourBids = new BidCollection();
		opponentBids = new BidCollection();
		offerQueue = new LinkedList<EvaluatedBid>();
		// Seeds the queue so our first offer is the highest-utility bid in the space.
		offerQueue.add(this.bidSpace.maxBid());	
	}
	
	/*Store bid's opponent*/
	public void setOpponentOffer(Offer offer) {
		Bid offerBid = offer.getBid();
		
                // computes the bid's utility 
		double utility = 0.0;
		// A bid whose utility cannot be computed counts as 0.
		try {
			utility = utilitySpace.getUtility(offerBid);			
		} catch (Exception e) {}
		
                // adds the bid to the data related to the opponent's bids
		EvaluatedBid opponentBid = new EvaluatedBid(offerBid, utility);
		opponentBids.addBid(opponentBid);
		
                // updates the best bid so far
		try {		
			if (opponentBestBid == null)
				opponentBestBid = opponentBid;
			else if (opponentBid.getUtility() > opponentBestBid.getUtility())
				opponentBestBid = opponentBid;
			
			// Snaps the best bid to the space's entry for its utility, so it may be replaced by
			// another bid with the same utility, or by null if none lies at or below it.
			opponentBestBid  = bidSpace.floorBid(opponentBestBid);
		} catch (Exception e) {}
	}
    
	
	//Bid offer sent to the opponent 
	public Action chooseAction() {
		
		Action newAction = null;
		LinkedList<EvaluatedBid> offers = offerQueue;
		
		try {			
			if (offers.isEmpty())
				addOffers(offers);
			
			EvaluatedBid opponentLastBid = opponentBids.lastBid();
                                                
                        // if the queue is still empty, selects a random bid from the bid space
			if (offers.isEmpty()) 
				newAction = chooseActionOnError(opponentLastBid);
                        //otherwise select the best bid...     
                        else {
                            // ... from opponent
                            boolean shouldAccept = (opponentLastBid != null) && 
			                       (opponentLastBid.getUtility() > minOfferUtility || 
								    offers.getFirst().getUtility() <= opponentLastBid.getUtility());
				// Accept when the opponent's last bid beats every utility we have offered, or when
				// our next queued bid is worth no more than it.
				if  (shouldAccept) 
				    newAction = createAccept();
                            // ... from our queue
                            else {
					// The head is removed only when offered, so an accept leaves the queue
					// unchanged.
					EvaluatedBid bid = offers.remove(); 
					newAction = createOffer(bid);
				}
			}
		} catch (Exception e) {
			// Any exception while choosing, including a missing bid from the bid space, ends in an
			// accept.
			newAction = createAccept();
		}	
		
		return newAction;
	}
	
        // Method to add bids to the queue!
	private void addOffers(LinkedList<EvaluatedBid> offers) {
		
		/*
                Starting just below our last bid, collects the bids whose utility is over the threshold
                and close to the first collected one, then moves the highest of them to the queue.
                */
		
		double threshold = thresholdCalculator.getThreshold();
		// Keyed by utility, so when all pending bids are queued they go in ascending utility and
		// the lowest is offered first.
		TreeMap<Double, EvaluatedBid> pending = new TreeMap<Double, EvaluatedBid>();
		// Starts just below our last offer, so each refill continues downward from where the
		// previous one stopped.
		EvaluatedBid bidToTry = bidSpace.lowerBid(ourBids.lastBid());
                                                                       
		if (bidToTry != null && bidToTry.getUtility() >= threshold)
			pending.put(bidToTry.getUtility(), bidToTry);
                // otherwise
		else { 
			// When there is no lower bid, or it is under the threshold, a random earlier offer of
			// ours becomes the starting point.
			bidToTry = ourBids.randomBid();
			pending.put(bidToTry.getUtility(), bidToTry);
		}	
		double initialUtility = bidToTry.getUtility();
                
		//criação da janela de scan
                //getting lower bids
		bidToTry = bidSpace.lowerBid(initialUtility);
		// The scan stops at the first bid under the threshold or at least THRESHOLD_UTILITY below
		// the starting utility, or below the lowest bid.
		double nextUtility = (bidToTry != null) ? bidToTry.getUtility() : Double.NEGATIVE_INFINITY;
		
		//Find a range of bids in the bid space, based on a utility gap between the bids
		while (nextUtility >= threshold && initialUtility - nextUtility < THRESHOLD_UTILITY) {
			pending.put(nextUtility, bidToTry);
			bidToTry = bidSpace.lowerBid(nextUtility);
			nextUtility = (bidToTry != null) ? bidToTry.getUtility() : Double.NEGATIVE_INFINITY;
		}

                
		// Choose the highest bids from the range
		if (pending.size() > MAX_OFFERS) {
			EvaluatedBid bestBid = null;
			for (int i=0; i<MAX_OFFERS; i++) {
				// Each pass moves the highest remaining bid to the queue, so this branch queues in
				// descending utility.
				bestBid = pending.lastEntry().getValue();
				for (EvaluatedBid e : pending.values()) 
					if (e.getUtility() > bestBid.getUtility())
						bestBid = e;
				// Add it to the queue
				offers.add(bestBid);
				pending.remove(bestBid.getUtility());
			}
		}
                else
                    // adds all the pending bids to the queue
                    offers.addAll(pending.values());
		
                // if the opponent's best bid beats our first queued bid, it goes to the front of the queue
                if (offers.getFirst().getUtility() < opponentBestBid.getUtility())
			offers.addFirst(opponentBestBid);	
	}
	
	//Method in the case our queue remains empty after updating
	private Action chooseActionOnError(EvaluatedBid opponentLastBid) {
		Action newAction = null;
		// Accepts when the random bid is worth no more than the opponent's last bid; otherwise
		// offers it.
		EvaluatedBid randomBid =  bidSpace.randomBid();
		
		if (randomBid == null)
			newAction = createAccept();
		else if (opponentLastBid != null && randomBid.getUtility() <= opponentLastBid.getUtility())
			newAction = createAccept();
		else
			newAction = createOffer(randomBid);
		
		return newAction;
	}
	
	private Action createOffer(EvaluatedBid bid) {
		Offer offer = new Offer(agent.getAgentID(), bid.getBid());
		
		// Lowering this bar makes any later opponent bid above our lowest offer acceptable.
		if (bid.getUtility() < minOfferUtility)
			minOfferUtility = bid.getUtility();
		
		ourBids.addBid(bid);
		
		return offer;
	}
	
	private Action createAccept() {
		return new Accept(agent.getAgentID());
	}
}
