/*
 * Click listener for the own-profile screen. It compares the tapped view with the activity's
 * avatarView, and any view that is not the avatar (not only the bio) starts StatusActivity_.
 */
package io.egg.now.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * On my profile, the avatar opens full screen and the status opens the status editor.
 */
final class MyProfileClickListener implements View.OnClickListener {
  final MyProfileActivity_ activity;

  MyProfileClickListener(MyProfileActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // This is an identity comparison: only the exact avatarView instance counts as the avatar.
    if (view == activity.avatarView) {
      activity.startActivity(new Intent(activity, PictureShowActivity.class).putExtra("url", activity.avatarUrl));
    } else {
      StatusActivity_.intentBuilder(activity).start();
    }
  }
}
