package io.egg.now.ui.activity;

import android.content.Context;

public final class AddFriendActivityBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<AddFriendActivityBuilder> {
  public AddFriendActivityBuilder(Context context) {
    super(context, AddFriendActivity_.class);
  }

  public final AddFriendActivityBuilder setSearchMode() {
    // Passes true under the key "isSearch" to the base builder.
    return super.extra("isSearch", true);
  }
}
