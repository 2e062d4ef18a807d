/*
 * Runnable for the splash screen that picks the first real screen from the stored session. With no
 * saved user it opens home, a user without a username goes to the username screen, and anyone else
 * gets main without a transition animation. The splash activity is finished afterwards in every
 * case.
 */
package io.egg.now.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import io.egg.now.api.SessionManager;
import io.egg.now.model.User;
import io.egg.now.util.Navigator;

final class SplashRedirectTask implements Runnable {

  final SplashActivity activity;

  SplashRedirectTask(final SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // load the signed-in user
    SessionManager sessionManager = new SessionManager();
    User user = sessionManager.loadCurrentUser(activity);
    if (user == null) {
      Navigator.openHome(activity);
    } else {
      if (TextUtils.isEmpty(user.getUsername())) {
        Navigator.openUpdateUsername(activity);
      } else {
        MainActivity_.intentBuilder(activity)
          .flags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
          .start();
      }
    }
    activity.finish();
  }
}
