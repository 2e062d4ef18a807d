/*
 * When clicked, starts WeChat sign-in by sending an authorization request through WeChatHelper.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.wechat.WeChatHelper;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class HomeWechatClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    @Override
    public final void onClick(View v) {
        WeChatHelper.sendAuthRequest(activity);
    }
}
