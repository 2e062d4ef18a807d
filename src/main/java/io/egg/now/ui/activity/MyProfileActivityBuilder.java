/*
 * Builds intents for MyProfileActivity_. userId stores its argument under the "userId" extra,
 * which that activity's loadExtras reads back.
 */
package io.egg.now.ui.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class MyProfileActivityBuilder
  extends ActivityIntentBuilder<MyProfileActivityBuilder>
{
  public MyProfileActivityBuilder(Context context) {
    super(context, MyProfileActivity_.class);
  }

  public final MyProfileActivityBuilder userId(String userId) {
    return super.extra("userId", userId);
  }
}
