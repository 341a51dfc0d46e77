// Adapter: the JSON parser under the name the app calls it by, handing on to com.google.gson.Gson.
package com.google.a;

import com.google.gson.Gson;

public final class f {
    private final Gson gson;

    f(Gson gson) {
        this.gson = gson;
    }

    /** fromJson */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
