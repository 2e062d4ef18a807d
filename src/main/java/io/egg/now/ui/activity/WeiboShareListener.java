/*
 * Shares the activity's bitmap to Weibo with empty text, but only when canShare passes and
 * WeiboShare reports support; a started share event is logged just before sending.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.share.WeiboShare;

import java.util.Properties;

final class WeiboShareListener implements View.OnClickListener {
  final ReceiversActivity_ activity;

  WeiboShareListener(ReceiversActivity_ activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    if (activity.canShare()) {
      if (WeiboShare.isSupported()) {
        Properties properties = new Properties();
        properties.setProperty("status", "started");
        properties.setProperty("target", "weibo");
        com.tencent.stat.StatService.trackCustomKVEvent(activity, "share", properties);
        WeiboShare.shareWithImage(activity, "", activity.bitmap);
      }
    }
  }
}
