package io.egg.now.wxapi;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.util.Navigator;

/**
 * When a login completes, this hides progress and closes the entry activity; without an error it
 * also opens the main screen.
 */
final class WechatLoginListener implements ApiCallback {

    final WechatOauthCallback oauthCallback;

    WechatLoginListener(WechatOauthCallback oauthCallback) {
        this.oauthCallback = oauthCallback;
    }

    @Override
    public final void onResult(AbstractJsonObject object, ApiError error) {
        oauthCallback.activity.showProgress(false);
        oauthCallback.activity.finish();
        if (error == null) {
            Navigator.openMain(oauthCallback.activity);
        }
    }
}
