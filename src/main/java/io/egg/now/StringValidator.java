/*
 * Length check for strings: true only from five characters up, so "abcd" fails and "abcde" passes;
 * value must be non-null.
 */
package io.egg.now;

public final class StringValidator {
  public static boolean hasMinimumLength(final String value) {
    return value.length() > 4;
  }
}
