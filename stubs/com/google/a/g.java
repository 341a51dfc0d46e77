// Adapter: the JSON builder under the name the app calls it by, handing on to com.google.gson.GsonBuilder.
package com.google.a;

import com.google.gson.GsonBuilder;

public final class g {
    private final GsonBuilder builder = new GsonBuilder();

    /** setDateFormat */
    public g a(String pattern) {
        builder.setDateFormat(pattern);
        return this;
    }

    /** setLenient */
    public g a() {
        builder.setLenient();
        return this;
    }

    /** create */
    public f b() {
        return new f(builder.create());
    }
}
