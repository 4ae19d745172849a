// Stand-in for the negotiation host's API: the share of the deadline's rounds that has passed.
package negotiator;

public class Timeline {
	private final int rounds;
	private int passed;

	public Timeline(int rounds) {
		this.rounds = rounds;
	}

	// Called by the host when a round ends.
	public void nextRound() {
		passed++;
	}

	public double getTime() {
		return (double) passed / rounds;
	}
}
