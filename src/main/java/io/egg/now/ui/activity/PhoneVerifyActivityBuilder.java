/*
 * Builds the intent that starts the phone verification screen. Each setter puts its argument under
 * a fixed extra key on the base builder and returns the builder, so calls chain.
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class PhoneVerifyActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<PhoneVerifyActivityBuilder> {
  public PhoneVerifyActivityBuilder(Context context) {
    super(context, PhoneVerifyActivity_.class);
  }

  public final PhoneVerifyActivityBuilder token(String token) {
    return super.extra("token", token);
  }

  public final PhoneVerifyActivityBuilder password(String password) {
    return super.extra("password", password);
  }

  public final PhoneVerifyActivityBuilder phone(String phone) {
    return super.extra("phone", phone);
  }

  public final PhoneVerifyActivityBuilder fromSignUp() {
    // Stores a null String under "username", and the cast picks the String overload of extra.
    return super.extra("username", (String) null);
  }

  public final PhoneVerifyActivityBuilder countryCode(String countryCode) {
    return super.extra("countryCode", countryCode);
  }
}
