package io.egg.now.ui.activity;

import android.content.Context;

public final class AddFriendActivityBuilder
    extends b.a.a.a.a_2<AddFriendActivityBuilder> {
  public AddFriendActivityBuilder(Context context) {
    super(context, AddFriendActivity_.class);
  }

  public final AddFriendActivityBuilder setSearchMode() {
    // Passes the key "isSearch" to the base builder.
    return super.e("isSearch");
  }
}
