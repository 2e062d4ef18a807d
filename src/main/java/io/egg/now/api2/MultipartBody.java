/*
 * Builds a multipart/form-data request body on the HTTP client's MultipartContent. The constructor
 * sets the media type with that content's boundary. Each addPart call stamps a Content-Disposition
 * header on the part before appending it.
 */
package io.egg.now.api2;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpMediaType;
import com.google.api.client.http.MultipartContent;

/**
 * A multipart/form-data body: each part is sent under a form field name, with a filename when one
 * is given.
 */
public final class MultipartBody extends MultipartContent {

    public MultipartBody() {
        setMediaType(new HttpMediaType("multipart/form-data").setParameter("boundary", getBoundary()));
    }

    public MultipartBody addPart(Part part, String name, String filename) {
        // For name photo and filename a.jpg the header reads form-data; name="photo";
        // filename="a.jpg".
        String disposition = "form-data; name=\"" + name + "\"";
        if (filename != null) {
            disposition += "; filename=\"" + filename + "\"";
        }
        // A new HttpHeaders replaces any headers the part already carried.
        part.setHeaders(new HttpHeaders().set("Content-Disposition", disposition));
        addPart(part);
        return this;
    }
}
