/*
 * Turns a UUID into its standard string form and passes that to KeyUtils.toPassword, which gives
 * 64 hex characters.
 */
package io.egg.now.util;

import java.util.UUID;

/**
 * The upload's password. The uuid is sent as the upload's ctx, which the server makes the payload
 * id, so receivers derive the same password from the payload id with KeyUtils.
 */
public final class PasswordUtils {

  public static String fromUuid(UUID uuid) {
    return KeyUtils.toPassword(uuid.toString());
  }
}
