/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the 32-byte digest as 64 lowercase hex
 * characters.
 */
package io.egg.now.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives the media password from a payload id: the hex SHA-256 of the id.
 */
public final class KeyUtils {

  public static String toPassword(String key) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
      StringBuilder password = new StringBuilder();
      for (byte b : digest) {
        // %02x keeps leading zeros, so every byte gives exactly two characters.
        password.append(String.format("%02x", b));
      }
      return password.toString();
    } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
      // Both checked exceptions are wrapped, since Java platforms must provide SHA-256 and UTF-8.
      throw new IllegalStateException(e);
    }
  }
}
