/*
 * Checks that StringValidator.hasMinimumLength sets its limit at five characters: four fail and
 * five pass.
 */
package io.egg.now;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringValidatorTest {
  @Test public void passwordNeedsFiveCharacters() {
    assertFalse(StringValidator.hasMinimumLength("abcd"));
    assertTrue(StringValidator.hasMinimumLength("abcde"));
  }
}
