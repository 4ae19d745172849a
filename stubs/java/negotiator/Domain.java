// Stand-in for the negotiation host's API: the issues in order, each with its values in order.
package negotiator;

import java.util.List;
import java.util.Map;

public class Domain {
	private final Map<String, List<String>> issues;

	public Domain(Map<String, List<String>> issues) {
		this.issues = issues;
	}

	public Map<String, List<String>> getIssues() {
		return issues;
	}
}
