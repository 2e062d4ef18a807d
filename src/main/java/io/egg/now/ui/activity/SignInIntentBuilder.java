/*
 * Intent builder that targets SignInActivity_ and adds no extras beyond the inherited builder
 * methods.
 */
package io.egg.now.ui.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SignInIntentBuilder
  extends ActivityIntentBuilder<SignInIntentBuilder>
{
  public SignInIntentBuilder(Context context) {
    super(context, SignInActivity_.class);
  }
}
