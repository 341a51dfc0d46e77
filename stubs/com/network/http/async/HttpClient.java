// Replacement for the asynchronous HTTP client library, on the platform's HttpURLConnection: the request
// runs on its own thread and the handler is called back on the main looper.
package com.network.http.async;

import android.os.Handler;
import android.os.Looper;

import http.client.protocol.message.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpClient {
    private int timeout = 10000;

    public void setTimeout(int millis) {
        timeout = millis;
    }

    public void get(final String url, final ResponseHandler handler) {
        handler.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    final int status = connection.getResponseCode();
                    final Header[] headers = headers(connection);
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    final byte[] body = in == null ? new byte[0] : readAll(in);
                    connection.disconnect();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (status / 100 == 2) {
                                handler.onSuccess(status, headers, body);
                            } else {
                                handler.onFailure(status, headers, body, null);
                            }
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(0, new Header[0], null, e);
                        }
                    });
                }
            }
        }).start();
    }

    private static Header[] headers(HttpURLConnection connection) {
        List<Header> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new Header(field.getKey(), value));
                }
            }
        }
        return headers.toArray(new Header[0]);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
