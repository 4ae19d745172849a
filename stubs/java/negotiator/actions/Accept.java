// Stand-in for the negotiation host's API: acceptance of the bid on the table.
package negotiator.actions;

import negotiator.AgentID;

public class Accept extends Action {
	public Accept(AgentID agent) {
		super(agent);
	}
}
