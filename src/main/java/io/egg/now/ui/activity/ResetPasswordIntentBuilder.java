/*
 * Builds the intent that starts ResetPasswordActivity_; phone stores the number under the "phone"
 * extra and returns the builder for chaining.
 */
package io.egg.now.ui.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class ResetPasswordIntentBuilder
  extends ActivityIntentBuilder<ResetPasswordIntentBuilder>
{
  public ResetPasswordIntentBuilder(Context context) {
    super(context, ResetPasswordActivity_.class);
  }

  public final ResetPasswordIntentBuilder phone(String phone) {
    return super.extra("phone", phone);
  }
}
