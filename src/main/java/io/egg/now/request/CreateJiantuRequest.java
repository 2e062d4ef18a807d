/*
 * Describes an authenticated POST to /jiantus that uploads one image or video. The upload also
 * carries the media metadata, a context string, an optional reply target and lists of receivers
 * and phone numbers. The constructor stores these inputs and picks the media MIME type once.
 * getContent turns the stored fields into a multipart body, getHeaders adds the session token as
 * "jt-token", and getResultClass reports Jiantu.
 */
package io.egg.now.request;

import android.text.TextUtils;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.MultipartContent;
import com.google.api.client.http.json.JsonHttpContent;
import com.google.api.client.json.jackson2.JacksonFactory;

import io.egg.now.api2.ApiRequest;
import io.egg.now.api2.MultipartBody;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Jiantu;
import io.egg.now.model.NowMediaMeta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CreateJiantuRequest extends ApiRequest {

    private String token;

    private byte[] media;

    private NowMediaMeta meta;

    private String context;

    private List<String> receivers;

    private String replyTo;

    private List<String> phones;

    private String mimeType;

    public CreateJiantuRequest(String token, List<String> receivers, List<String> phones, byte[] media, NowMediaMeta meta, String context, String replyToId) {
        super(Jiantu.class);

        this.token = token;
        this.meta = meta;
        this.media = media;
        this.context = context;
        this.receivers = receivers;
        this.replyTo = replyToId;
        this.phones = phones;

        // Any media type other than the image constant is sent as video/mp4. This check
        // dereferences meta and its media type, so a null meta or a null media type throws in the
        // constructor.
        if (this.meta.getMediaType().equals(NowMediaMeta.MEDIA_TYPE_IMAGE)) {
            mimeType = "image/jpeg";
        } else {
            mimeType = "video/mp4";
        }
    }

    /**
     * Parts are added in a fixed order: ctx, then reply_to_jid if present, then one receivers[]
     * part per receiver and one phones[] part per phone, then the media bytes, and finally the
     * JSON metadata. For example, receivers ["a", "b"], null phones and an empty replyTo give ctx,
     * receivers[], receivers[], media, media_meta.
     */
    @Override
    public MultipartBody getContent() {
        MultipartBody mediaContent = new MultipartBody();

        ByteArrayContent ctxContent = ByteArrayContent.fromString(null, context);
        MultipartContent.Part ctxPart = new MultipartContent.Part(ctxContent);
        mediaContent.addPart(ctxPart, "ctx", null);

        // TextUtils.isEmpty treats null and "" alike, so either one leaves out the reply part.
        if (!TextUtils.isEmpty(replyTo)) {
            ByteArrayContent replyToContent = ByteArrayContent.fromString(null, replyTo);
            MultipartContent.Part replyToPart = new MultipartContent.Part(replyToContent);
            mediaContent.addPart(replyToPart, "reply_to_jid", null);
        }

        // A null receivers list adds no parts, and so does an empty one. The phones loop below
        // follows the same rule.
        if (receivers != null) {
            for (String jid : receivers) {
                ByteArrayContent receiverContent = ByteArrayContent.fromString(null, jid);
                MultipartContent.Part receiverPart = new MultipartContent.Part(receiverContent);
                mediaContent.addPart(receiverPart, "receivers[]", null);
            }
        }

        if (phones != null) {
            for (String phone : phones) {
                ByteArrayContent phoneContent = ByteArrayContent.fromString(null, phone);
                MultipartContent.Part phonePart = new MultipartContent.Part(phoneContent);
                mediaContent.addPart(phonePart, "phones[]", null);
            }
        }

        // Uses the MIME type fixed in the constructor. Unlike the text parts, which pass null,
        // this part passes context as its third addPart argument.
        ByteArrayContent mediaBinContent = new ByteArrayContent(mimeType, media);
        MultipartContent.Part mediaBinPart = new MultipartContent.Part(mediaBinContent);
        mediaContent.addPart(mediaBinPart, "media", context);

        // meta is serialized with Jackson, using a new JacksonFactory on each call. This part
        // always passes the same fixed literal as its third addPart argument.
        JsonHttpContent metaContent = new JsonHttpContent(new JacksonFactory(), meta);
        MultipartContent.Part metaPart = new MultipartContent.Part(metaContent);
        mediaContent.addPart(metaPart, "media_meta", "whu");

        return mediaContent;
    }

    @Override
    public Map<String, Object> getHeaders() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("jt-token", token);
        return headers;
    }

    @Override
    public String getPath() {
        return "/jiantus";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return Jiantu.class;
    }
}
