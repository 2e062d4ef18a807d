/*
 * Builds an intent that starts CameraGuideActivity_ and sets only the target class, with no
 * extras.
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class CameraGuideActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CameraGuideActivityBuilder> {

    public CameraGuideActivityBuilder(Context context) {
        super(context, CameraGuideActivity_.class);
    }
}
