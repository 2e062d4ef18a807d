/*
 * Builds intents for OtherProfileActivity_. userId stores the id under the "userId" extra, which
 * that activity matches against the "id" field of stored users.
 */
package io.egg.now.ui.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class OtherProfileActivityBuilder
  extends ActivityIntentBuilder<OtherProfileActivityBuilder>
{
  public OtherProfileActivityBuilder(Context context) {
    super(context, OtherProfileActivity_.class);
  }

  public final OtherProfileActivityBuilder userId(String userId) {
    return super.extra("userId", userId);
  }
}
