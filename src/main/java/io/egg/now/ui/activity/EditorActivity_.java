/*
 * Sets up EditorActivity. onCreate copies the editor's launch extras into fields before the
 * superclass runs: time, mode, media URL, encode flag, receiver id and payload id. It then sets
 * the activity_editor layout. The class registers no view listener of its own, so setting the
 * layout binds no views here. setIntent reruns the extras read for a new intent.
 */
package io.egg.now.ui.activity;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;

public final class EditorActivity_ extends EditorActivity implements HasViews {
  /**
   * Fired by each setContentView override. No listener is registered on it from this class.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    // Made current only for the superclass's onCreate. The previous notifier is restored
    // afterwards.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_editor);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(android.view.View view,
      android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(android.view.View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }

  /** Returns an intent builder for this activity. */
  public static EditorActivityBuilder createBuilder(android.content.Context context) {
    return new EditorActivityBuilder(context);
  }

  @Override
  public final boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    // Below API level 5 the back key is not routed to onBackPressed().
    if (SdkVersionHelper.getSdkInt() < 5 && (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  private void readIntentExtras() {
    android.os.Bundle extras_ = getIntent().getExtras();
    if (extras_ == null) {
      return;
    }
    if (extras_.containsKey("time")) {
      // Bundle.getInt returns 0 when the key maps to a value that is not an int.
      time = extras_.getInt("time");
    }
    if (extras_.containsKey("editorMode")) {
      editorMode = extras_.getInt("editorMode");
    }
    if (extras_.containsKey("mediaUrl")) {
      mediaUrl = extras_.getString("mediaUrl");
    }
    if (extras_.containsKey("needEncode")) {
      // The value is read as a Serializable and cast, so a value that is not a Boolean throws
      // ClassCastException.
      needEncode = (Boolean) extras_.getSerializable("needEncode");
    }
    if (extras_.containsKey("mReceiverId")) {
      // The extra key is mReceiverId while the field is receiverId, so callers must put the value
      // under that key.
      receiverId = extras_.getString("mReceiverId");
    }
    if (extras_.containsKey("payloadId")) {
      payloadId = extras_.getString("payloadId");
    }
  }

  @Override
  public final void setIntent(android.content.Intent intent) {
    // A later intent reruns the reads and overwrites only the fields whose keys it carries.
    super.setIntent(intent);
    readIntentExtras();
  }
}
