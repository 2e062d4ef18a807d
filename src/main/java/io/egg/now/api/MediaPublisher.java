package io.egg.now.api;

import android.content.Context;
import android.graphics.Bitmap;

import org.apache.commons.io.FileUtils;
import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;
import org.cryptonode.jncryptor.JNCryptor;

import io.egg.now.model.Contact;
import io.egg.now.model.NowMediaMeta;
import io.egg.now.model.UserDb;
import io.egg.now.request.CreateJiantuRequest;
import io.egg.now.util.Logger;
import io.egg.now.util.PasswordUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Handles everything about uploading now media.
 */
public class MediaPublisher extends BaseRequest {

    /**
     * Must be set before any publish call, because the token lookup and contact marking read it.
     */
    public Context context;

    /**
     * Publish a media to a list of users and phone contacts.
     *
     * @param client The {@link com.octo.android.robospice.SpiceManager}
     * @param receivers List of receiver
     * @param phones List of phone contacts
     * @param bitmap Media bitmap
     * @param meta {@link NowMediaMeta}
     */
    public final void publishWithUsers(com.octo.android.robospice.SpiceManager client,
                                       List<UserDb> receivers,
                                       List<Contact> phones,
                                       Bitmap bitmap,
                                       NowMediaMeta meta) {
        // Get the ids of the receivers.
        List<String> ids = new ArrayList<>();
        // Both lists are iterated without null checks, so pass empty lists rather than null.
        for (UserDb user : receivers) {
            ids.add(user.getId());
        }

        List<String> numbers = new ArrayList<>();
        for (Contact phone : phones) {
            numbers.add(phone.getPhoneNumber());
        }

        // This call dispatches through an overridable method: in BackgroundMediaPublisher it
        // queues a task instead of publishing inline. Receivers are then marked contacted whatever
        // the upload's outcome.
        publishInBackgroundWithContacts(client, ids, numbers, bitmap, meta, null);
        SessionManager.markUsersContacted(context, receivers);
    }

    public final void publishFile(com.octo.android.robospice.SpiceManager client,
                                  List<UserDb> receivers,
                                  List<Contact> phones,
                                  String filePath,
                                  NowMediaMeta meta) {
        // With no receivers, the callback gets (null, null) and nothing is sent, even when phone
        // numbers were given.
        if (receivers == null || receivers.size() == 0) {
            if (callback != null) {
                callback.onResult(null, null);
            }
            return;
        }

        // Get the ids of the receivers.
        List<String> ids = new ArrayList<>();
        for (UserDb user : receivers) {
            ids.add(user.getId());
        }

        List<String> numbers = new ArrayList<>();
        for (Contact phone : phones) {
            numbers.add(phone.getPhoneNumber());
        }

        // Generate a unique id
        UUID uuid = UUID.randomUUID();

        // Encrypt the file
        char[] encPass = PasswordUtils.fromUuid(uuid).toCharArray();
        byte[] rawData;
        try {
            // If reading or encrypting the file fails, nothing is sent and the callback gets
            // (null, null).
            rawData = FileUtils.readFileToByteArray(new File(filePath));
            JNCryptor cryptLib;
            cryptLib = new AES256JNCryptor();
            try {
                rawData = cryptLib.encryptData(rawData, encPass);
            } catch (CryptorException e) {
                Logger.logException(e);
                if (callback != null) {
                    callback.onResult(null, null);
                }
                return;
            }
        } catch (IOException e) {
            Logger.logException(e);
            if (callback != null) {
                callback.onResult(null, null);
            }
            return;
        }

        // Make the request
        TokenStore tokenStore = new TokenStore();
        String token = tokenStore.getToken(context);
        String uuidString = uuid.toString();
        CreateJiantuRequest request =
                new CreateJiantuRequest(token, ids, numbers, rawData, meta, uuidString, null);
        // Responses go to PublishCallback, which forwards them to the inherited callback.
        client.execute(request, new PublishCallback(this, context));
    }

    /**
     * Publish a media to a list of users and phone numbers.
     */
    void publishInBackgroundWithContacts(com.octo.android.robospice.SpiceManager client,
                                         List<String> receivers,
                                         List<String> phones,
                                         Bitmap bitmap,
                                         NowMediaMeta meta,
                                         String replyTo) {
        // Generate a unique id
        UUID uuid = UUID.randomUUID();

        // Encrypt the bitmap
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG quality 70 here, compared with 100 for avatars.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70 /* quality */, bos);
        byte[] rawData = new byte[0];

        char[] encPass = PasswordUtils.fromUuid(uuid).toCharArray();
        JNCryptor cryptLib;
        cryptLib = new AES256JNCryptor();
        try {
            rawData = cryptLib.encryptData(bos.toByteArray(), encPass);
        } catch (CryptorException e) {
            // Nothing is sent; the callback gets (null, null).
            Logger.logException(e);
            if (callback != null) {
                callback.onResult(null, null);
            }
            return;
        }

        // Make the request
        TokenStore tokenStore = new TokenStore();
        String token = tokenStore.getToken(context);
        String uuidString = uuid.toString();
        // phones is passed through as given; publishInBackground passes null here.
        CreateJiantuRequest request =
                new CreateJiantuRequest(token, receivers, phones, rawData, meta, uuidString,
                        replyTo);
        // Bitmap publishes report through PublishTextCallback, while file publishes use
        // PublishCallback.
        client.execute(request, new PublishTextCallback(this, context));
    }

    /**
     * This is the normal jiantu publish.
     */
    public void publishInBackground(com.octo.android.robospice.SpiceManager client,
                                    List<String> receivers,
                                    Bitmap bitmap,
                                    NowMediaMeta meta,
                                    String replyTo) {
        // No phone numbers
        publishInBackgroundWithContacts(client, receivers, null, bitmap, meta, replyTo);
    }
}
