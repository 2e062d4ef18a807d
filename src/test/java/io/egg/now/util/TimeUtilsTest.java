/*
 * Checks that formatTimestamp gives an empty string for 0 and reads its argument as seconds, with
 * the default time zone pinned to UTC and restored in finally so later tests keep theirs.
 */
package io.egg.now.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import org.junit.Test;

public class TimeUtilsTest {
  @Test public void zeroIsEmptyAndSecondsAreNotOverflowed() {
    assertEquals("", TimeUtils.formatTimestamp(0));
    TimeZone saved = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      // 1700000000 times 1000 is beyond the int range, so this expected text also shows the
      // seconds are not multiplied as an int.
      assertEquals("23/11/14 22:13", TimeUtils.formatTimestamp(1700000000));
    } finally {
      TimeZone.setDefault(saved);
    }
  }
}
