/*
 * Carries the arguments of one publishInBackgroundWithContacts call onto the BackgroundExecutor
 * thread. There, execute replays them through the publisher's super-calling helper for the
 * contacts variant. Every field is set once at construction and only read in execute.
 */
package io.egg.now.api;

import android.graphics.Bitmap;

import io.egg.now.model.NowMediaMeta;

import java.util.List;

final class BackgroundPublishWithContactsTask extends org.androidannotations.api.BackgroundExecutor.Task {

    final BackgroundMediaPublisher publisher;
    final com.octo.android.robospice.SpiceManager client;
    final List receivers;
    /**
     * Phone numbers travel next to receivers and are handed to the inherited contacts publish,
     * which sends both in one create request.
     */
    final List phones;
    final Bitmap bitmap;
    final NowMediaMeta meta;
    final String replyTo;

    BackgroundPublishWithContactsTask(BackgroundMediaPublisher publisher,
                                      String id,
                                      String serial,
                                      com.octo.android.robospice.SpiceManager client,
                                      List receivers,
                                      List phones,
                                      Bitmap bitmap,
                                      NowMediaMeta meta,
                                      String replyTo) {
        // The delay is fixed at 0, while id and serial come from the caller, which passes empty
        // strings.
        super(id, 0, serial);
        this.publisher = publisher;
        this.client = client;
        this.receivers = receivers;
        this.phones = phones;
        this.bitmap = bitmap;
        this.meta = meta;
        this.replyTo = replyTo;
    }

    /**
     * Runs on the executor thread, so encryption and request building happen off the caller's
     * thread.
     */
    @Override public final void execute() {
        try {
            publisher.superPublishInBackgroundWithContacts(
                    client, receivers, phones, bitmap, meta, replyTo);
        } catch (Throwable cause) {
            // Failures go to the default uncaught-exception handler instead of propagating out of
            // execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    cause);
        }
    }
}
