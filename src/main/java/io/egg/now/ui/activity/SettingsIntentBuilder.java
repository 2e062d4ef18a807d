/*
 * Intent builder that targets SettingsActivity_ and adds no extras beyond the inherited builder
 * methods.
 */
package io.egg.now.ui.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SettingsIntentBuilder
  extends ActivityIntentBuilder<SettingsIntentBuilder>
{
  public SettingsIntentBuilder(Context context) {
    super(context, SettingsActivity_.class);
  }
}
