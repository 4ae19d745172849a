package Rumba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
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
		System.setOut(new PrintStream(out, true));
		try {
			Negotiation.main(new String[] {"Rumba.Rumba_2", "stubs/profiles/buyer.properties",
					"Rumba.Rumba_2", "stubs/profiles/seller.properties", "100"});
		} finally {
			System.setOut(console);
		}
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

		agent.ReceiveMessage(new Offer(opponent, ((Offer) next).getBid()));
		assertTrue(agent.chooseAction() instanceof Accept);
	}
}
