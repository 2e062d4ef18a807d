/*
 * Refreshable hook for the settings fragment: a refresh resets navigation and opens the home
 * screen through Navigator.resetAndOpenHome.
 */
package io.egg.now.ui.activity;

import io.egg.now.ui.fragment.Refreshable;
import io.egg.now.util.Navigator;

final class SettingsHostListener implements Refreshable {

  final SettingsHostActivity activity;

  SettingsHostListener(final SettingsHostActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void refresh() {
    Navigator.resetAndOpenHome(activity);
  }
}
