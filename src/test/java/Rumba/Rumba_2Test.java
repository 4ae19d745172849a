/*
 * Runs Rumba_2 against itself through the Negotiation runner, then drives it by hand, calling
 * internalInit and init before chooseAction and ReceiveMessage as the runner does. It checks for
 * an agreement, an opening bid of utility 1.0, acceptance of its own next bid, and an offer rather
 * than an accept at the deadline.
 */
package Rumba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Map;

import org.junit.Test;

import negotiator.AgentID;
import negotiator.Bid;
import negotiator.Negotiation;
import negotiator.Timeline;
import negotiator.actions.Accept;
import negotiator.actions.Action;
import negotiator.actions.Offer;
import negotiator.utility.UtilitySpace;

public class Rumba_2Test {

	@Test
	public void twoAgentsAgreeBeforeTheDeadline() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// The runner reports only on standard output, so output is captured; the finally restores
		// the console even if main throws.
		System.setOut(new PrintStream(out, true));
		try {
			Negotiation.main(new String[] {"Rumba.Rumba_2", "stubs/profiles/buyer.properties",
					"Rumba.Rumba_2", "stubs/profiles/seller.properties", "200"});
		} finally {
			System.setOut(console);
		}
		// The output is also the failure message, so a failed run shows the whole transcript.
		assertTrue(out.toString(), out.toString().contains("\nagreement: "));
	}

	@Test
	public void opensHighThenAcceptsAnOfferWorthItsNextBid() throws Exception {
		UtilitySpace space = new UtilitySpace(new FileReader("stubs/profiles/buyer.properties"));
		AgentID opponent = new AgentID("Agent2");
		Rumba_2 agent = new Rumba_2();
		agent.internalInit(new AgentID("Agent1"), space, new Timeline(100));
		agent.init();

		Action opening = agent.chooseAction();
		assertEquals(1.0, space.getUtility(((Offer) opening).getBid()), 1e-9);

		// The lowest bid of the profile, then an accept: neither is worth accepting.
		agent.ReceiveMessage(new Offer(opponent, new Bid(Map.of("price", "high", "delivery", "slow", "warranty", "none"))));
		agent.ReceiveMessage(new Accept(opponent));
		Action next = agent.chooseAction();
		assertTrue(next instanceof Offer);

		// Sending the agent's own last proposal back as the opponent's offer should make it
		// accept.
		agent.ReceiveMessage(new Offer(opponent, ((Offer) next).getBid()));
		assertTrue(agent.chooseAction() instanceof Accept);
	}

	@Test
	public void offersRatherThanAcceptsWhenItsScanReachesTheLowestBid() throws Exception {
		// Six bids within 0.01 at the bottom; a reservation value of 0 lets the threshold reach 0.
		UtilitySpace space = new UtilitySpace(new StringReader("issues=a\na.weight=1\na.values=t,u,v,w,x,y,z\n"
				+ "a.t=1\na.u=0.5\na.v=0.499\na.w=0.498\na.x=0.497\na.y=0.496\na.z=0.495\nreservation=0\n"));
		// With one round, a single nextRound call takes the time from 0 to 1.0, the deadline.
		Timeline timeline = new Timeline(1);
		Rumba_2 agent = new Rumba_2();
		agent.internalInit(new AgentID("Agent1"), space, timeline);
		agent.init();
		agent.chooseAction();
		timeline.nextRound();
		agent.ReceiveMessage(new Offer(new AgentID("Agent2"), new Bid(Map.of("a", "z"))));
		Action next = agent.chooseAction();
		assertTrue(next instanceof Offer);
		// All bids but t lie between 0.495 and 0.5, so the expected answer is the top of that
		// cluster, not the 0.495 offered.
		assertEquals(0.5, space.getUtility(((Offer) next).getBid()), 1e-9);
	}
}
