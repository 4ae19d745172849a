// Stand-in for the negotiation host's API: one value for each issue of a domain.
package negotiator;

import java.util.LinkedHashMap;
import java.util.Map;

public class Bid {
	private final Map<String, String> values;

	public Bid(Map<String, String> values) {
		this.values = new LinkedHashMap<String, String>(values);
	}

	public String getValue(String issue) {
		return values.get(issue);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
