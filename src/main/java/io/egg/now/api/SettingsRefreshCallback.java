/*
 * Chains a second call: a non-null GenericInfo response makes the owning SettingsRequest run
 * fetchSettings, whose SettingsCallback stores and reports the settings. A null response stops
 * here without notifying the ApiCallback.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.model.GenericInfo;
import io.egg.now.api2.ProgressCallback;

public final class SettingsRefreshCallback extends ProgressCallback {

  final SettingsRequest parent;

  public SettingsRefreshCallback(final SettingsRequest parent, final Context context) {
    super(context);
    this.parent = parent;
  }

  @Override public final void onSuccess(final Object object) {
    final GenericInfo tokenInfo = (GenericInfo) object;
    super.onSuccess(tokenInfo);
    if (tokenInfo != null) {
      parent.fetchSettings();
    }
  }
}
