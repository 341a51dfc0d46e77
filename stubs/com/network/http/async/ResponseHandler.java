// Replacement for the asynchronous HTTP client library's callback; HttpClient calls it on the main thread.
package com.network.http.async;

import http.client.protocol.message.Header;

public abstract class ResponseHandler {

    public abstract void onStart();

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] body);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error);
}
