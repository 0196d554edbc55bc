package com.mivorio.dev45630.app50864;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Feed dates in one form: UTC as yyyy-MM-ddTHH:mm:ssZ, which sorts by time as text (pubdate is
 * ordered as text).
 */
final class DateUtil {

	static final String NORMAL_FORM = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	/** RFC 822 forms first, then ISO 8601 and its Atom forms (after fractions are dropped). */
	private static final String[] INPUT_FORMS = {
		"EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm Z", "d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm Z",
		"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"
	};

	/** The date of an item that gives none: now. */
	static String defaultDate() {
		return DateFormatCache.getDateFormat(NORMAL_FORM, false).format(new Date());
	}

	/**
	 * E.g. "Tue, 01 May 2012 12:30:00 +0200" and "2012-05-01T10:30:00.000Z" both give
	 * "2012-05-01T10:30:00Z". A date in no known form gives "".
	 */
	static String normalize(String value) {
		String text = value.trim().replaceAll("\\s+", " ").replaceAll(" UT$", " GMT");
		if (text.matches("\\d{4}-.*")) {
			text = text.replaceAll("(:\\d\\d)[.,]\\d+", "$1").replaceAll("([+-]\\d\\d):?(\\d\\d)$", "$1:$2");
		}
		for (String form : INPUT_FORMS) {
			SimpleDateFormat format = DateFormatCache.getDateFormat(form, false);
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(text, position);
			if (date != null && position.getIndex() == text.length()) {
				return DateFormatCache.getDateFormat(NORMAL_FORM, false).format(date);
			}
		}
		return "";
	}

	/** Reads the normalized form back; null for anything else. */
	static Date parse(String normalized) {
		ParsePosition position = new ParsePosition(0);
		Date date = DateFormatCache.getDateFormat(NORMAL_FORM, false).parse(normalized, position);
		return position.getIndex() == normalized.length() ? date : null;
	}
}
