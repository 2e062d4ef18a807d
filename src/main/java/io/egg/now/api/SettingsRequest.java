/*
 * Fetches and caches app settings. fetchSettings sends a GetSettingsRequest carrying the stored
 * token on the SpiceManager. SettingsCallback then saves the response JSON in the jiantu
 * preferences and reports it. loadSettings is static and reads that saved JSON back without any
 * network call.
 */
package io.egg.now.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.octo.android.robospice.SpiceManager;

import io.egg.now.model.Settings;
import io.egg.now.request.GetSettingsRequest;
import io.egg.now.util.Logger;

import java.io.IOException;
import java.io.StringReader;

public final class SettingsRequest extends BaseRequest {
  public Context context;
  public SpiceManager client;

  public SettingsRequest(Context context, SpiceManager client) {
    this.context = context;
    this.client = client;
  }

  /**
   * Returns null if no settings were saved or the saved text fails to parse, with the IOException
   * logged.
   */
  public static Settings loadSettings(Context context) {
    SharedPreferences prefs =
        context.getSharedPreferences("jiantu", Context.MODE_PRIVATE);
    String json = prefs.getString("settings", "");
    Settings settings = null;
    if (!TextUtils.isEmpty(json)) {
      JsonObjectParser parser = new JsonObjectParser(new JacksonFactory());
      try {
        settings = parser.parseAndClose(new StringReader(json), Settings.class);
      } catch (IOException e) {
        Logger.logException(e);
      }
    }
    return settings;
  }

  public final void fetchSettings() {
    // getToken returns null when no token is stored, and that null goes into the request as is.
    String token = new TokenStore().getToken(context);
    GetSettingsRequest request = new GetSettingsRequest(token);
    client.execute(request, new SettingsCallback(this, context));
  }
}
