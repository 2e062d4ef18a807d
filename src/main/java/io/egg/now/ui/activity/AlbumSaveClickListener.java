package io.egg.now.ui.activity;

import android.text.TextUtils;
import android.view.View;

import io.egg.now.share.ShareHelper;
import io.egg.now.util.BitmapUtils;
import io.egg.now.util.ToastUtils;

import java.util.Properties;

final class AlbumSaveClickListener implements View.OnClickListener {
  final ReceiversActivity_ activity;

  AlbumSaveClickListener(ReceiversActivity_ activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // Logs "started", saves the media, then logs "completed". With neither a path nor a bitmap
    // nothing is saved, so neither the toast nor the completed event follows.
    Properties properties = new Properties();
    properties.setProperty("status", "started");
    properties.setProperty("target", "album");
    com.tencent.stat.StatService.trackCustomKVEvent(activity, "share", properties);
    // TextUtils.isEmpty covers null, so the bitmap is used only when there is no path.
    if (TextUtils.isEmpty(activity.mediaPath)) {
      if (activity.bitmap != null) {
        ShareHelper.saveToAlbum(activity, activity.bitmap);
      } else {
        return;
      }
    } else {
      BitmapUtils.saveMediaFile(activity.mediaPath, activity);
    }
    ToastUtils.showToast(activity, "保存成功");

    properties = new Properties();
    properties.setProperty("status", "completed");
    properties.setProperty("target", "album");
    com.tencent.stat.StatService.trackCustomKVEvent(activity, "share", properties);
  }
}
