/*
 * Screen for editing the user's status. Its menu supplies a confirm action view wired to
 * StatusConfirmClickListener, and the reply goes to StatusUpdateCallback, while handleResult and
 * handleError here stay empty.
 */
package io.egg.now.ui.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import io.egg.now.R;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;

public class StatusEditorActivity extends BaseActivity {

  EditText statusInput;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.status_editor, menu);
    MenuItem confirmButton = menu.findItem(R.id.action_status_confirm);
    // The listener is set on the item's action view, so the menu item must define one;
    // getActionView returns null otherwise.
    confirmButton.getActionView().setOnClickListener(new StatusConfirmClickListener(this));
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final void handleResult(AbstractJsonObject result, String path) {

  }

  @Override
  public final void handleError(ApiError error) {

  }
}
