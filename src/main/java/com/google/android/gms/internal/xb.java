package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the parcel format of b: an object header, then fields, each led by a header whose low 16 bits hold
 * the field id and whose high 16 bits hold the field's size in bytes (0xFFFF: the size is the next int).
 */
public final class xb {
    private static final int OBJECT_HEADER = 0x4F45;

    /** A parcel that does not hold what the format says. */
    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " (position " + parcel.dataPosition() + ", size " + parcel.dataSize() + ")");
        }
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int a(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParseException("Expected object header, got 0x" + Integer.toHexString(header), parcel);
        }
        return parcel.dataPosition() + size;
    }

    /** Reads an int field. */
    public static int d(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size != 4) {
            throw new ParseException("Expected an int field of size 4, got " + size, parcel);
        }
        return parcel.readInt();
    }

    /** Reads a Parcelable field with the creator; null when the field is empty. */
    public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    /** Skips a field. */
    public static void b(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Refuses an object that was not read up to its end exactly. */
    public static void t(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }
}
