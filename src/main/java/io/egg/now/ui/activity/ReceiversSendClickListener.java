/*
 * Sends the captured media to the users and contacts selected in ReceiversActivity_'s adapter
 * through its dataManager. It then records a send_msg event and restarts the task with the main
 * screen as its root, carrying a toast text.
 */
package io.egg.now.ui.activity;

import android.content.Intent;
import android.view.View;

import io.egg.now.model.NowMediaMeta;

import java.util.Properties;

final class ReceiversSendClickListener implements View.OnClickListener {
  final ReceiversActivity_ activity;

  ReceiversSendClickListener(ReceiversActivity_ activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // Nothing happens until at least one user or contact is selected.
    if (activity.adapter.getSelectedUsers().size() == 0 && activity.adapter.getSelectedContacts()
        .size() == 0) {
      return;
    }
    Properties properties = new Properties();
    // original and res_s are fixed on this path; only selected_all_recents and res_t change from
    // one send to the next.
    properties.setProperty("original", "yes");
    // Logged as "true" or "false".
    properties.setProperty("selected_all_recents", activity.selectAll + "");
    // Images publish the in-memory bitmap; any other media type publishes the file at mediaPath.
    if (activity.mediaMeta.getMediaType().equals(NowMediaMeta.MEDIA_TYPE_IMAGE)) {
      activity.dataManager.publishWithUsers(activity.spiceManager,
          activity.adapter.getSelectedUsers(),
          activity.adapter.getSelectedContacts(), activity.bitmap, activity.mediaMeta);
      properties.setProperty("res_t", "img");
    } else {
      properties.setProperty("res_t", "video");
      activity.dataManager.publishFile(activity.spiceManager,
          activity.adapter.getSelectedUsers(),
          activity.adapter.getSelectedContacts(), activity.mediaPath, activity.mediaMeta);
    }
    properties.setProperty("res_s", "cam");
    com.tencent.stat.StatService.trackCustomKVEvent(activity, "send_msg", properties);
    // The toast text and intent's no-animation flag go on upIntent, which is the one started.
    Intent intent = MainActivity_.intentBuilder(activity).get();
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    // makeRestartActivityTask builds an intent that clears the task and makes the main screen its
    // root. The flags are copied from intent so that no-animation carries over.
    Intent upIntent = android.support.v4.content.IntentCompat.makeRestartActivityTask(intent.getComponent()).addFlags(intent.getFlags());
    // MainActivity_ reads this fixed toastText extra in readIntentExtras.
    upIntent.putExtra("toastText", "发送成功");
    activity.startActivity(upIntent);
  }
}
