// Stand-in for the negotiation host: loads two agents by class name and runs alternating offers
// between them to a deadline, printing each action and the outcome.
package negotiator;

import java.io.FileReader;
import java.io.Reader;

import negotiator.actions.Accept;
import negotiator.actions.Action;
import negotiator.actions.Offer;
import negotiator.utility.UtilitySpace;

public class Negotiation {

	public static void main(String[] args) throws Exception {
		if (args.length != 5 || !args[4].matches("[1-9][0-9]*")) {
			System.err.println("usage: negotiator.Negotiation <agent class> <profile> <agent class> <profile> <rounds>");
			System.exit(2);
		}
		int rounds = Integer.parseInt(args[4]);
		Timeline timeline = new Timeline(rounds);
		Agent[] agents = new Agent[2];
		UtilitySpace[] spaces = new UtilitySpace[2];
		for (int i = 0; i < 2; i++) {
			agents[i] = (Agent) Class.forName(args[2 * i]).getDeclaredConstructor().newInstance();
			try (Reader profile = new FileReader(args[2 * i + 1])) {
				spaces[i] = new UtilitySpace(profile);
			}
			agents[i].internalInit(new AgentID("Agent" + (i + 1)), spaces[i], timeline);
			agents[i].init();
		}

		Bid onTable = null;
		for (int round = 1; round <= rounds; round++) {
			for (int turn = 0; turn < 2; turn++) {
				Action action = agents[turn].chooseAction();
				String who = "round " + round + ": " + action.getAgent() + " (" + agents[turn].getName() + ")";
				if (action instanceof Offer) {
					onTable = ((Offer) action).getBid();
					System.out.println(who + " offers " + describe(onTable, spaces));
					agents[1 - turn].ReceiveMessage(action);
				} else if (action instanceof Accept) {
					System.out.println(who + " accepts");
					System.out.println(onTable == null ? "no agreement" : "agreement: " + describe(onTable, spaces));
					return;
				}
			}
			timeline.nextRound();
		}
		System.out.println("no agreement");
	}

	private static String describe(Bid bid, UtilitySpace[] spaces) {
		return String.format("%s utilities %.3f / %.3f", bid, utility(spaces[0], bid), utility(spaces[1], bid));
	}

	private static double utility(UtilitySpace space, Bid bid) {
		try {
			return space.getUtility(bid);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
