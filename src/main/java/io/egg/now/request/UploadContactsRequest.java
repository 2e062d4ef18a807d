/*
 * Describes an authenticated POST to /users/contacts whose body is JSON rather than parameters.
 * getJsonBody turns the contact list into an array of phone-number arrays, and isJsonBody returns
 * true. The session token goes in the "jt-token" header, and getResultClass reports GenericInfo.
 */
package io.egg.now.request;

import io.egg.now.api2.ApiRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.Contact;
import io.egg.now.model.GenericInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class UploadContactsRequest extends ApiRequest {

    private String token;

    private List<Contact> contacts;

    public UploadContactsRequest(String token, List<Contact> contacts) {
        super(AbstractJsonObject.class);
        this.token = token;
        this.contacts = contacts;
    }

    @Override
    public Map<String, Object> getHeaders() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("jt-token", token);
        return headers;
    }

    @Override
    public Object getJsonBody() {
        JSONArray contactsArray = new JSONArray();

        // Each contact becomes one inner array, in list order. A null list or a null phone number
        // throws NullPointerException.
        for (Contact contact : contacts) {

            String phoneNumber = contact.getPhoneNumber();

            // A contact may hold several numbers separated by whitespace
            String[] phones = phoneNumber.split("\\s+");
            // For "123 456" the inner array is ["123", "456"]. A leading space, as in " 123",
            // gives ["", "123"], because split keeps a leading empty string.
            JSONArray array = new JSONArray();
            for (String phone : phones)  {
                array.put(phone);
            }

            contactsArray.put(array);
        }

        return contactsArray;
    }

    @Override
    public String getPath() {
        return "/users/contacts";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public boolean isJsonBody() {
        return true;
    }

    @Override
    public Class<? extends AbstractJsonObject> getResultClass() {
        return GenericInfo.class;
    }
}
