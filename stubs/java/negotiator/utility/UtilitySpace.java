// Stand-in for the negotiation host's API: an agent's preferences, read from a profile
// (Java properties; the README describes the format).
package negotiator.utility;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import negotiator.Bid;
import negotiator.Domain;

public class UtilitySpace {
	private final Properties profile = new Properties();
	private final Domain domain;

	public UtilitySpace(Reader profileReader) throws IOException {
		profile.load(profileReader);
		Map<String, List<String>> issues = new LinkedHashMap<String, List<String>>();
		for (String issue : list(profile.getProperty("issues", "")))
			issues.put(issue, list(profile.getProperty(issue + ".values", "")));
		domain = new Domain(issues);
	}

	private static List<String> list(String commaSeparated) {
		return Arrays.asList(commaSeparated.trim().split("\\s*,\\s*"));
	}

	public Domain getDomain() {
		return domain;
	}

	// Sum over the issues of weight times the evaluation of the bid's value.
	public double getUtility(Bid bid) {
		double utility = 0;
		for (String issue : domain.getIssues().keySet()) {
			String evaluation = profile.getProperty(issue + "." + bid.getValue(issue));
			if (evaluation == null)
				throw new IllegalArgumentException("no evaluation of " + issue + "=" + bid.getValue(issue));
			utility += Double.parseDouble(profile.getProperty(issue + ".weight", "0")) * Double.parseDouble(evaluation);
		}
		return utility;
	}

	public Double getReservationValue() {
		String reservation = profile.getProperty("reservation");
		return reservation == null ? null : Double.valueOf(reservation);
	}

	public double getDiscountFactor() {
		return Double.parseDouble(profile.getProperty("discount", "1.0"));
	}
}
