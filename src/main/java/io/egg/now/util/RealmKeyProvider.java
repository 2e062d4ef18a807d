/*
 * Supplies one 64-byte key per install. The key is loaded once from default shared preferences,
 * where it is stored Base64-encoded under the name in R.string.pref_key_realm_key. When absent, it
 * is generated with SecureRandom and saved there. A static array caches it, so later calls return
 * that same array without reading preferences, and callers must not modify it.
 */
package io.egg.now.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import io.egg.now.R;

import java.security.SecureRandom;

public final class RealmKeyProvider {
  private static byte[] key = new byte[0];

  public static byte[] getKey(Context context) {
    // A zero-length array marks the key as not yet loaded, both before the first call and after a
    // read that finds nothing.
    if (key.length == 0) {
      String encodedKey;
      String fullKey = context.getString(R.string.pref_key_realm_key);
      encodedKey =
          PreferenceManager.getDefaultSharedPreferences(context).getString(fullKey, "");

      if (TextUtils.isEmpty(encodedKey)) {
        key = new byte[0];
      } else {
        // The flag must match the one used by encodeToString below, or the stored key will not
        // round-trip.
        key = Base64.decode(encodedKey, Base64.DEFAULT);
      }

      // Covers both a missing preference and one that decodes to no bytes, and replaces either
      // with 64 fresh random bytes.
      if (key.length == 0) {
        key = new byte[64];
        new SecureRandom().nextBytes(key);

        encodedKey = Base64.encodeToString(key, Base64.DEFAULT);
        // apply writes in the background, but the static copy already holds the new key, so this
        // process keeps using it even before the write lands.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(fullKey, encodedKey).apply();
      }

    }
    return key;
  }
}
