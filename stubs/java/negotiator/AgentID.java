// Stand-in for the negotiation host's API: an agent's name in a negotiation.
package negotiator;

public class AgentID {
	private final String name;

	public AgentID(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
