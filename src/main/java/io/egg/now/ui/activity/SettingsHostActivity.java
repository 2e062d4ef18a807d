/*
 * Hosts the settings fragment and forwards activity results to it. On a fresh start it builds the
 * fragment from AvatarPickerFragment's builder arguments, attaches a SettingsHostListener and adds
 * it under a fixed tag. After recreation the field is filled lazily by looking up that tag.
 */
package io.egg.now.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import io.egg.now.R;
import io.egg.now.ui.fragment.AvatarPickerFragment;
import io.egg.now.ui.fragment.AvatarPickerFragmentBuilder;
import io.egg.now.ui.fragment.UserSettingsFragment;

public class SettingsHostActivity extends BaseActivity {

  UserSettingsFragment settingsFragment;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skipped when state is restored, since the fragment manager re-adds the saved fragment and
    // adding again would stack a second copy.
    if (savedInstanceState == null) {
      AvatarPickerFragmentBuilder builder = AvatarPickerFragment.newBuilder();
      AvatarPickerFragment fragment = new AvatarPickerFragment();
      fragment.setArguments(builder.args);
      settingsFragment = fragment;
      settingsFragment.settingsListener = new SettingsHostListener(this);
      getFragmentManager().beginTransaction()
        .add(R.id.settings_content, settingsFragment, "fragment_tag_settings")
        .commit();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The field is null after recreation because onCreate only sets it on a fresh start.
    if (settingsFragment == null) {
      settingsFragment =
        (UserSettingsFragment) getFragmentManager().findFragmentByTag("fragment_tag_settings");
    }
    settingsFragment.onActivityResult(requestCode, resultCode, data);
  }
}
