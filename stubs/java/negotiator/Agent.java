// Stand-in for the negotiation host's API: only what the agent and the runner use, not the host.
package negotiator;

import negotiator.actions.Action;
import negotiator.utility.UtilitySpace;

public abstract class Agent {
	protected UtilitySpace utilitySpace;
	protected Timeline timeline;
	private AgentID agentID;

	// How the host hands the agent its ID, profile and clock, before init().
	public final void internalInit(AgentID agentID, UtilitySpace utilitySpace, Timeline timeline) {
		this.agentID = agentID;
		this.utilitySpace = utilitySpace;
		this.timeline = timeline;
	}

	public abstract void init();

	public abstract void ReceiveMessage(Action action);

	public abstract Action chooseAction();

	public String getName() {
		return getClass().getSimpleName();
	}

	public AgentID getAgentID() {
		return agentID;
	}
}
