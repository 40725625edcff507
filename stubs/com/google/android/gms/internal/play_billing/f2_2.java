/* Stands in for Play Billing's internal parcel helper (no published class of this name): a() reads an optional
 * parcelable from a reply. */
package com.google.android.gms.internal.play_billing;

import android.os.Parcel;
import android.os.Parcelable;

public final class f2_2 {
    public static int a = 0;

    private f2_2() {
    }

    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
