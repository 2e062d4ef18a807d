package io.egg.now.wxapi;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.util.Navigator;

/**
 * When a login completes without an error, this hides progress, closes the entry activity and
 * opens the main screen. Errors get no handling here.
 */
final class WechatLoginListener implements ApiCallback {

    final WechatOauthCallback oauthCallback;

    WechatLoginListener(WechatOauthCallback oauthCallback) {
        this.oauthCallback = oauthCallback;
    }

    @Override
    public final void onResult(AbstractJsonObject object, ApiError error) {
        if (error == null) {
            oauthCallback.activity.showProgress(false);
            oauthCallback.activity.finish();
            Navigator.openMain(oauthCallback.activity);
        }
    }
}
