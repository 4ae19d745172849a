// Stand-in for the negotiation host's API: every bid of a domain, each exactly once.
package negotiator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BidIterator {
	private final List<String> issues;
	private final List<List<String>> values = new ArrayList<List<String>>();
	// Index of the next bid's value for each issue; the last issue turns fastest.
	private final int[] next;
	private boolean hasNext = true;

	public BidIterator(Domain domain) {
		issues = new ArrayList<String>(domain.getIssues().keySet());
		for (String issue : issues) {
			List<String> issueValues = domain.getIssues().get(issue);
			values.add(issueValues);
			if (issueValues.isEmpty())
				hasNext = false;
		}
		next = new int[issues.size()];
	}

	public boolean hasNext() {
		return hasNext;
	}

	public Bid next() {
		Map<String, String> bid = new LinkedHashMap<String, String>();
		for (int i = 0; i < issues.size(); i++)
			bid.put(issues.get(i), values.get(i).get(next[i]));
		int i = issues.size() - 1;
		while (i >= 0 && ++next[i] == values.get(i).size())
			next[i--] = 0;
		hasNext = i >= 0;
		return new Bid(bid);
	}
}
