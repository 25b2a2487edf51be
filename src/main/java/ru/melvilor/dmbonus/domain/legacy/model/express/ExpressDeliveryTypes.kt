/*
 * Groups three optional ExpressDeliveryType entries, for the JSON keys "pickup", "pos" and
 * "store". Each entry is parcelled behind an int flag, 0 for absent or 1 followed by that type's
 * price data. Reading rebuilds the entries in the same order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.express

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExpressDeliveryTypes(
        @SerializedName("pickup")
        val pickup: ExpressDeliveryType?,
        @SerializedName("pos")
        val pos: ExpressDeliveryType?,
        @SerializedName("store")
        val store: ExpressDeliveryType?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order pickup, pos, store must match the argument order in createFromParcel. Swapping the
     * order on one side only would give each entry another entry's prices.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (pickup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pickup.writeToParcel(dest, flags)
        }

        if (pos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pos.writeToParcel(dest, flags)
        }

        if (store == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            store.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressDeliveryTypes> = object : Parcelable.Creator<ExpressDeliveryTypes> {

            override fun createFromParcel(parcel: Parcel) : ExpressDeliveryTypes {
                // Arguments are evaluated left to right, so each flag is read right before its
                // data. For example, pickup set, pos null and store set writes 1, pickup prices,
                // 0, 1, store prices, which reads back as those same three values.
                return ExpressDeliveryTypes(
                        if (parcel.readInt() == 0) null else ExpressDeliveryType.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ExpressDeliveryType.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ExpressDeliveryType.CREATOR.createFromParcel(parcel)
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<ExpressDeliveryTypes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
