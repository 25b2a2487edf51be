/*
 * Writes an int followed by a double to a parcel, so readers must consume them in that order.
 */
package spay.payment;

import android.os.Parcel;

public final class ParcelWriter implements zone.bi.mobile.sdk.b {
    public static void writeDoubleValue(Parcel parcel, int i, Double d) {
        parcel.writeInt(i);
        // A null value throws NullPointerException on unboxing, after the int has already been
        // written.
        parcel.writeDouble(d.doubleValue());
    }
}
