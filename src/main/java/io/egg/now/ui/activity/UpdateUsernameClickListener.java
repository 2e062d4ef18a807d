/*
 * Click handler for the username form's button that calls submit, which validates the field before
 * sending anything.
 */
package io.egg.now.ui.activity;

import android.view.View;

final class UpdateUsernameClickListener implements View.OnClickListener {

  final UpdateUsernameActivity_ activity;

  UpdateUsernameClickListener(final UpdateUsernameActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.submit();
  }
}
