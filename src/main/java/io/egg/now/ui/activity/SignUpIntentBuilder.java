/*
 * Intent builder that targets SignUpActivity_ and adds no extras beyond the inherited builder
 * methods.
 */
package io.egg.now.ui.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SignUpIntentBuilder
  extends ActivityIntentBuilder<SignUpIntentBuilder>
{
  public SignUpIntentBuilder(Context context) {
    super(context, SignUpActivity_.class);
  }
}
