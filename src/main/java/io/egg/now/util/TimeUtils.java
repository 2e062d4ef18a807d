/*
 * Formats a Unix timestamp in seconds as a yy/MM/dd HH:mm string in the default time zone, and
 * returns an empty string for 0.
 */
package io.egg.now.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {
	public static int counter=0;

	public static String formatTimestamp(int timestamp) {
		String timeStamp;

		if (timestamp != 0) {
			SimpleDateFormat format = new SimpleDateFormat();
			format.applyPattern("yy/MM/dd HH:mm");

			// Widening to long before multiplying keeps the milliseconds from overflowing int;
			// 2,000,000,000 * 1000 needs 41 bits.
			timeStamp = format.format(new Date((long) timestamp * 1000L));
		} else {
			timeStamp = "";
		}

		return timeStamp;
	}
}
