/*
 * Handles the server's answer to the WeChat OAuth request sent by WXEntryActivity. When the
 * returned action is "login", the token is used for a second RoboSpice login request, whose result
 * reaches WechatLoginListener. Any other action closes the entry activity and opens the add-mobile
 * screen with provider "wechat" and the token.
 */
package io.egg.now.wxapi;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;

import io.egg.now.api.SignupCallback;
import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.ApiError;
import io.egg.now.model.WechatOauth;
import io.egg.now.request.LoginRequest;
import io.egg.now.service.NowSpiceService;
import io.egg.now.ui.activity.AddMobileActivity_;

final class WechatOauthCallback extends ProgressCallback {

    final WXEntryActivity activity;

    WechatOauthCallback(WXEntryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        WechatOauth wechatOauth = (WechatOauth) result;
        super.onSuccess(wechatOauth);
        String token = wechatOauth.getToken();
        // equals is called on the returned action, so the action must not be null here.
        if (wechatOauth.getAction().equals("login")) {
            SpiceManager client = new SpiceManager(NowSpiceService.class);
            client.start(activity);
            // The progress dialog stays up during this second request; WechatLoginListener later
            // hides it and finishes the activity.
            io.egg.now.api.LoginRequest loginHandler = new io.egg.now.api.LoginRequest(activity, client);
            loginHandler.setCallback(new WechatLoginListener(this));
            LoginRequest loginRequest = new LoginRequest(token);
            loginHandler.client.execute(loginRequest, new SignupCallback(loginHandler, loginHandler.context));
        } else {
            activity.showProgress(false);
            activity.finish();
            AddMobileActivity_.createBuilder(activity).provider("wechat").token(token).start();
        }
    }

    @Override
    public final void onApiError(ApiError error) {
        super.onApiError(error);
        // After the base handling, an API error hides the progress and closes the entry activity.
        activity.showProgress(false);
        activity.finish();
    }
}
