/*
 * Builds parcels by hand from header ints, each with an id in its low 16 bits and a payload size
 * in its high 16, and checks what the parser under test reads back. One parcel carries fields 1 to
 * 4 with an extra field among them; two others carry a wrong object id or a declared size too
 * small for their content.
 */
package com.google.android.gms.common.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelReaderTest {

    /**
     * Size 4 goes in the high half and the id in the low half, e.g. id 1 gives 0x00040001.
     */
    private static void intField(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    /** Writes a header whose size is in the next int and returns where that int is. */
    private static int longHeader(Parcel parcel, int id) {
        // All ones in the high half say the size follows in the next int; the 0 is a placeholder
        // for patchSize.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition() - 4;
    }

    /**
     * Writes the number of bytes after the size int, e.g. sizeAt 4 and position 40 give 32, then
     * restores the position so writing can go on.
     */
    private static void patchSize(Parcel parcel, int sizeAt) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizeAt);
        parcel.writeInt(end - sizeAt - 4);
        parcel.setDataPosition(end);
    }

    private static Object read(Parcel parcel) {
        // Writing leaves the position at the end, so it has to be rewound first.
        parcel.setDataPosition(0);
        return new b().createFromParcel(parcel);
    }

    @Test
    public void readsFourFieldsSkippingUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        int object = longHeader(parcel, 0x4F45);
        intField(parcel, 1, 11);
        // Field 9 has no place in the record; its 8 bytes are a long that reading must step over.
        parcel.writeInt(8 << 16 | 9);
        parcel.writeLong(-1L);
        int uri = longHeader(parcel, 2);
        Uri.writeToParcel(parcel, Uri.parse("https://example.org/a?b=c"));
        patchSize(parcel, uri);
        intField(parcel, 3, 33);
        intField(parcel, 4, 44);
        patchSize(parcel, object);

        a_2 record = (a_2) read(parcel);
        assertEquals(11, record.field1);
        assertEquals(Uri.parse("https://example.org/a?b=c"), record.uri);
        assertEquals(33, record.field3);
        assertEquals(44, record.field4);
    }

    @Test
    public void refusesOtherObjectHeaderAndOverrunOfEnd() {
        Parcel otherId = Parcel.obtain();
        otherId.writeInt(8 << 16 | 0x1234);
        intField(otherId, 1, 11);
        assertThrows(SafeParcelReader.ParseException.class, () -> read(otherId));

        Parcel overrun = Parcel.obtain();
        // Declares 4 bytes, but the field inside takes 8, so reading runs past the declared end.
        overrun.writeInt(4 << 16 | 0x4F45);
        intField(overrun, 1, 11);
        assertThrows(SafeParcelReader.ParseException.class, () -> read(overrun));
    }
}
