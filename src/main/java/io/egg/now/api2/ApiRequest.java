/*
 * Builds, sends and parses one HTTP call to the REST backend for each request subclass, run by
 * RoboSpice. Subclasses override the getters to pick the path, method, parameters, headers and
 * body. execute turns those into a Google HTTP client request, adds a fixed User-Agent, and parses
 * the JSON reply into the result class. A non-2xx reply is turned into an ApiError carrying the
 * status code instead of an exception, so listeners must check the result type.
 */
package io.egg.now.api2;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;

import com.octo.android.robospice.request.googlehttpclient.GoogleHttpClientSpiceRequest;

import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Subclasses supply the path and result class; every request goes to one base URL, the system
 * property now.api.base (https://api.service.example when unset).
 */
public abstract class ApiRequest extends GoogleHttpClientSpiceRequest {

    /**
     * resultClass is handed to RoboSpice, but parsing in execute uses getResultClass, so the two
     * should match.
     */
    public ApiRequest(final Class resultClass) {
        super(resultClass);
    }

    /**
     * Default is an empty map; these parameters become the query string for GET and a form-encoded
     * body for PUT and for POST without a JSON or multipart body.
     */
    public Map<String, Object> getParams() {
        return new HashMap();
    }

    public abstract String getPath();

    /**
     * null means no extra headers; any entries are copied onto the request one by one.
     */
    public Map<String, Object> getHeaders() {
        return null;
    }

    public String getMethod() {
        return "GET";
    }

    public abstract Class<? extends AbstractJsonObject> getResultClass();

    /**
     * When true, a POST sends getJsonBody().toString() as application/json, so getJsonBody must
     * then return non-null.
     */
    public boolean isJsonBody() {
        return false;
    }

    public Object getJsonBody() {
        return null;
    }

    /**
     * Used only for POST, and only when isJsonBody is false.
     */
    public MultipartBody getContent() {
        return null;
    }

    /**
     * Final so that subclasses shape the call through the getters rather than replacing the
     * network step.
     */
    @Override
    public final Object loadDataFromNetwork() throws IOException {
        return this.execute();
    }

    private AbstractJsonObject execute() throws IOException {
        String url = System.getProperty("now.api.base", "https://api.service.example") + this.getPath();
        GenericUrl genericUrl = new GenericUrl(url);
        HttpRequest request = null;
        // Methods other than GET, POST, DELETE and PUT leave request null, and execute then
        // returns null.
        if (getMethod().equals("GET")) {
            genericUrl.putAll(getParams());
            request = getHttpRequestFactory().buildGetRequest(genericUrl);
        } else if (getMethod().equals("POST")) {
            if (this.isJsonBody()) {
                request = getHttpRequestFactory().buildPostRequest(genericUrl,
                        ByteArrayContent.fromString("application/json",
                                this.getJsonBody().toString()));
            } else if (this.getContent() != null) {
                request = getHttpRequestFactory().buildPostRequest(genericUrl,
                        this.getContent());
            } else {
                request = getHttpRequestFactory().buildPostRequest(genericUrl,
                        new UrlEncodedContent(getParams()));
            }

        } else if (getMethod().equals("DELETE")) {
            request = getHttpRequestFactory().buildDeleteRequest(genericUrl);
        } else if (getMethod().equals("PUT")) {
            request = getHttpRequestFactory().buildPutRequest(genericUrl, new UrlEncodedContent(
                    getParams()));
        }

        if (request != null) {
            // parseAs below needs a parser set on the request, for both success and error bodies.
            request.setParser(new JacksonFactory().createJsonObjectParser());
            if (getHeaders() != null) {
                HttpHeaders requestHeaders = request.getHeaders();
                Iterator<String> keys = getHeaders().keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    requestHeaders.set(key, getHeaders().get(key));
                }
                request.setHeaders(requestHeaders);
            }

            // Stops the client library from appending its own suffix, so the header is exactly the
            // string built below.
            request.setSuppressUserAgentSuffix(true);


            String szUA = null;
            if ("website".equals("alpha")) {
                szUA = "NowAlpha";
            } else {
                szUA = "Now";
            }

            HttpHeaders requestHeaders = request.getHeaders();
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            float fScale = dm.density;
            // With a density of 2.0 the header reads Now/1.2.2 (<model>; Android <release>;
            // Scale/2.0).
            requestHeaders.setUserAgent(String.format(szUA + "/%s (%s; Android %s; Scale/" + fScale + ")", "1.2.2", Build.MODEL, Build.VERSION.RELEASE));
            AbstractJsonObject result;
            try {
                // The client throws HttpResponseException for non-2xx statuses, which routes those
                // replies to the catch block.
                result = request
                        .execute().parseAs(this.getResultClass());
            } catch (HttpResponseException e) {
                try {
                    result = new JsonObjectParser(
                            new JacksonFactory()).parseAndClose(
                            new StringReader(e.getContent()),
                            ApiError.class);
                } catch (IOException | RuntimeException notJson) {
                    // An empty or non-JSON body, such as a gateway's error page, still reports
                    // the status code.
                    result = new ApiError();
                }
                ((ApiError) result).setHttpStatusCode(e.getStatusCode());
            }
            return result;
        } else {
            return null;
        }
    }
}
