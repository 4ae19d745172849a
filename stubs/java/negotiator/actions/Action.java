// Stand-in for the negotiation host's API: what an agent does on its turn.
package negotiator.actions;

import negotiator.AgentID;

public abstract class Action {
	private final AgentID agent;

	protected Action(AgentID agent) {
		this.agent = agent;
	}

	public AgentID getAgent() {
		return agent;
	}
}
