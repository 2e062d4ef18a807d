/*
 * Intent builder that targets StatusActivity_ and adds no extras beyond the inherited builder
 * methods.
 */
package io.egg.now.ui.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class StatusIntentBuilder
  extends ActivityIntentBuilder<StatusIntentBuilder>
{
  public StatusIntentBuilder(Context context) {
    super(context, StatusActivity_.class);
  }
}
