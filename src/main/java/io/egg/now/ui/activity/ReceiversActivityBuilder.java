/*
 * Builds the intent that opens the receivers screen, passing the video URI and the media metadata
 * string as extras under "videoUri" and "media_meta".
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class ReceiversActivityBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<ReceiversActivityBuilder> {
  public ReceiversActivityBuilder(Context context) {
    super(context, ReceiversActivity_.class);
  }

  public final ReceiversActivityBuilder setVideoUri(String videoUri) {
    return super.extra("videoUri", videoUri);
  }

  public final ReceiversActivityBuilder setMediaMeta(String mediaMeta) {
    return super.extra("media_meta", mediaMeta);
  }
}
