/*
 * Handles a settings response. A non-null Settings is saved as its toString() under the "settings"
 * key of the jiantu preferences, where SettingsRequest.loadSettings reads it. The result, even
 * null, is then passed to the ApiCallback with a null error.
 */
package io.egg.now.api;

import android.content.Context;
import android.content.SharedPreferences;

import io.egg.now.model.Settings;
import io.egg.now.api2.ProgressCallback;

final class SettingsCallback extends ProgressCallback {

  final SettingsRequest parent;

  SettingsCallback(final SettingsRequest parent, final Context context) {
    super(context);
    this.parent = parent;
  }

  @Override public final void onSuccess(final Object object) {
    final Settings settings = (Settings) object;
    super.onSuccess(settings);
    if (settings != null) {
      SharedPreferences prefs =
          parent.context.getSharedPreferences("jiantu", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("settings", settings.toString());
      editor.apply();
    }
    if (parent.callback != null) parent.callback.onResult(settings, null);
  }
}
