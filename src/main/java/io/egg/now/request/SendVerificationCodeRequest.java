/*
 * Describes a POST to /sms/verification_code that sends a phone number and an integer retry value,
 * with no session token. getResultClass reports GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.Map;

public final class SendVerificationCodeRequest extends ApiRequest {

    private String phone;
    private int retry;

    public SendVerificationCodeRequest(String phone, int retry) {
        super(AbstractJsonObject.class);

        this.phone = phone;
        this.retry = retry;
    }

    @Override
    public Map<String, Object> getParams() {
        // The retry int is boxed to an Integer in the raw map and sent as given, with no range
        // check.
        Map params = new HashMap();
        params.put("phone", phone);
        params.put("retry", retry);
        return params;
    }

    @Override
    public String getPath() {
        return "/sms/verification_code";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return GenericInfo.class;
    }
}
