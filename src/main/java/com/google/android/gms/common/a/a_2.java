/*
 * Holds four values, an int, a Uri and two more ints, fixed by the package-private constructor and
 * read directly by code of the same package.
 */
package com.google.android.gms.common.a;

import android.net.Uri;

/** The record that b reads from a parcel: fields 1 to 4. */
public final class a_2 {
    final int field1;
    final Uri uri;
    final int field3;
    final int field4;

    a_2(int field1, Uri uri, int field3, int field4) {
        this.field1 = field1;
        this.uri = uri;
        this.field3 = field3;
        this.field4 = field4;
    }
}
