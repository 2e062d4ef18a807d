/*
 * Shares the activity's bitmap to a WeChat chat, but only when canShare passes and the WeChat API
 * support check succeeds; a started share event is logged just before sending.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.share.WechatShare;
import io.egg.now.wechat.WeChatHelper;

import java.util.Properties;

final class WechatSessionShareListener implements View.OnClickListener {
  final ReceiversActivity_ activity;

  WechatSessionShareListener(ReceiversActivity_ activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    if (activity.canShare()) {
      // Each click builds a fresh API object for the support check.
      if (WeChatHelper.checkWXSupport(activity, WechatShare.createApi(activity))) {
        Properties properties = new Properties();
        properties.setProperty("status", "started");
        properties.setProperty("target", "wechat_session");
        com.tencent.stat.StatService.trackCustomKVEvent(activity, "share", properties);
        WechatShare.shareToSession(activity, activity.bitmap);
      }
    }
  }
}
