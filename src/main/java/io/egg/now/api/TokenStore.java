/*
 * Reads and writes token strings in the jiantu SharedPreferences, the same file SessionManager
 * uses. saveSession writes jiantu_token, getToken reads it and returns null if it is absent, and
 * clearToken removes it. saveSignupToken writes its own key, jiantu_signup_token.
 */
package io.egg.now.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class TokenStore {

  public static void clearToken(Context context) {
    SharedPreferences prefs =
        context.getSharedPreferences("jiantu", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.remove("jiantu_token");
    editor.apply();
  }

  public static void saveSignupToken(final String token, final Context context) {
    SharedPreferences prefs =
        context.getSharedPreferences("jiantu", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("jiantu_signup_token", token);
    editor.apply();
  }

  public static String getToken(Context context) {
    SharedPreferences prefs =
        context.getSharedPreferences("jiantu", Context.MODE_PRIVATE);
    return prefs.getString("jiantu_token", null);
  }
}
