/*
 * Immutable holder. HttpRequest.execute creates one only after it has read the full body.
 */
package com.alrerix.uc.net;

/**
 * The body of a reply that came back with HTTP 200.
 */
public class HttpResponse {
    private final String body;

    public HttpResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
