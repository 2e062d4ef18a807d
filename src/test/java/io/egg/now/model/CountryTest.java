/*
 * Checks Country.getByCode: a known code gives its country, the first match wins where a code is
 * shared (1 gives United States), and an unknown or null code falls back to 86.
 */
package io.egg.now.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryTest {
  @Test public void lookupByCodeTakesTheFirstMatchAndFallsBackToChina() {
    assertEquals("Japan", Country.getByCode("81").getName());
    assertEquals("United States", Country.getByCode("1").getName());
    assertEquals("86", Country.getByCode("999").getCode());
    assertEquals("86", Country.getByCode(null).getCode());
  }
}
