/*
 * Moves the inherited publishing onto the AndroidAnnotations BackgroundExecutor. Each public
 * publish override packs its arguments into a task and returns at once. Later, the task calls a
 * package-private helper on the executor's thread, and that helper invokes the superclass
 * implementation. The helpers are needed because a separate task object cannot call super on the
 * publisher. Instances are created only through newInstance.
 */
package io.egg.now.api;

import android.content.Context;
import android.graphics.Bitmap;

import io.egg.now.model.NowMediaMeta;

import java.util.List;

public final class BackgroundMediaPublisher extends MediaPublisher {

    /**
     * Holds the same context that the constructor also writes into the inherited context field.
     */
    private Context mContext;

    private BackgroundMediaPublisher(Context context) {
        this.mContext = context;
        // The inherited context field must be set because the superclass publishing reads it to
        // fetch the token.
        this.context = mContext;
    }

    public static BackgroundMediaPublisher newInstance(Context context) {
        return new BackgroundMediaPublisher(context);
    }

    @Override public final void publishInBackground(com.octo.android.robospice.SpiceManager client,
                                                    List<String> receivers,
                                                    Bitmap bitmap,
                                                    NowMediaMeta meta,
                                                    String replyTo) {
        // Empty strings go to the task as id and serial, and the task constructor adds a zero
        // delay. The caller returns before encryption or upload begins.
        org.androidannotations.api.BackgroundExecutor.execute(new BackgroundPublishTask(
                this, "", "", client, receivers, bitmap, meta, replyTo));
    }

    @Override public final void publishInBackgroundWithContacts(com.octo.android.robospice.SpiceManager client,
                                                                List<String> receivers,
                                                                List<String> phones,
                                                                Bitmap bitmap,
                                                                NowMediaMeta meta,
                                                                String replyTo) {
        // Works the same way as the receiver-only variant, but also carries the phone list so the
        // contacts version of the inherited publish runs.
        org.androidannotations.api.BackgroundExecutor.execute(new BackgroundPublishWithContactsTask(
                this, "", "", client, receivers, phones, bitmap, meta, replyTo));
    }

    // Runs the inherited publishing on the calling (background) thread.
    void superPublishInBackground(com.octo.android.robospice.SpiceManager client,
                                  List receivers,
                                  Bitmap bitmap,
                                  NowMediaMeta meta,
                                  String replyTo) {
        super.publishInBackground(client, receivers, bitmap, meta, replyTo);
    }

    // Runs the inherited publishing on the calling (background) thread.
    void superPublishInBackgroundWithContacts(com.octo.android.robospice.SpiceManager client,
                                              List receivers,
                                              List phones,
                                              Bitmap bitmap,
                                              NowMediaMeta meta,
                                              String replyTo) {
        super.publishInBackgroundWithContacts(client, receivers, phones, bitmap, meta, replyTo);
    }
}
