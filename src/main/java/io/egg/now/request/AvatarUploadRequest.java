/*
 * Describes an authenticated POST to /accounts/avatar that sends raw image bytes as a multipart
 * body. The session token goes in the "jt-token" header, and getResultClass reports User.
 */
package io.egg.now.request;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.MultipartContent;

import io.egg.now.api2.ApiRequest;
import io.egg.now.api2.MultipartBody;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Jiantu;
import io.egg.now.model.User;

import java.util.HashMap;
import java.util.Map;

public final class AvatarUploadRequest extends ApiRequest {

    private String token;

    private byte[] imageData;

    public AvatarUploadRequest(String token, byte[] imageData) {
        super(Jiantu.class);

        this.token = token;
        this.imageData = imageData;
    }

    @Override
    public Map<String, Object> getHeaders() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("jt-token", token);
        return headers;
    }

    /**
     * Builds a new multipart body on each call, holding a single part named "file". The bytes are
     * always labelled image/jpeg whatever they contain. A null imageData makes the
     * ByteArrayContent constructor throw, because it reads the array length.
     */
    @Override
    public MultipartBody getContent() {
        MultipartBody mediaContent = new MultipartBody();

        ByteArrayContent imageContent = new ByteArrayContent("image/jpeg", imageData);

        MultipartContent.Part imagePart = new MultipartContent.Part(imageContent);

        mediaContent.addPart(imagePart, "file", "zhangsan");
        return  mediaContent;
    }

    @Override
    public String getPath() {
        return "/accounts/avatar";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return User.class;
    }
}
