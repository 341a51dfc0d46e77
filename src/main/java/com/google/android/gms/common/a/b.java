/*
 * Rebuilds an a_2 from a SafeParcel-encoded Parcel. It first reads the object header to find where
 * this object's fields end, then reads tagged fields until that end. Ids 1, 3 and 4 are read as
 * ints and id 2 as a Uri, and any other id is skipped. A field that never appears keeps its
 * default of 0 or null. newArray gives the Parcelable machinery a typed array.
 */
package com.google.android.gms.common.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class b implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field3 = 0;
        Uri uri = null;
        int field1 = 0;
        int field4 = 0;
        // Unknown ids are skipped rather than rejected, so a parcel written with extra fields
        // still decodes.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 3:
                    field3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that the loop stopped exactly at the end recorded in the header, and throws
        // otherwise.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new a_2(field1, uri, field3, field4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new a_2[size];
    }
}
