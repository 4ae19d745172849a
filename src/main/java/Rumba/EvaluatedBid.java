package Rumba;

import negotiator.Bid;

/*
  Class that represents a Bid and its utility. Works like a tuple.
*/
public class EvaluatedBid implements Comparable<EvaluatedBid>{
	private Bid bid;
	private double utility;
	
	public EvaluatedBid(Bid bid, double utility){
		this.bid = bid;
		this.utility = utility;
	}
	
	public Bid getBid(){
		return bid;
	}
	
	public double getUtility(){		
		return utility;
	}
	
	@Override
	public int compareTo(EvaluatedBid bid) {
		if(this.utility < bid.utility)
			return -1;
		
		if(this.utility == bid.utility)
			return 0;
		
		return 1;
	}
}
