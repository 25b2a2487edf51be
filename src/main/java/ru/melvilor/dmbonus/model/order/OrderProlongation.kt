/*
 * Carries an order's prolongation count, limit, dates and cancellation reason. Gson reads these
 * through the SerializedName keys, and Android components pass them as a Parcelable. Values are
 * read back by position, so the Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderProlongation(
    val count: Int,
    @SerializedName(value = "max_count")
    val maxCount: Int?=0,
    val actual: Boolean,
    @SerializedName(value = "last_date")
    val lastDate: String?,
    @SerializedName(value = "instore_storage_date")
    val instoreStorageDate: String?,
    @SerializedName(value = "storage_date")
    val storageDate: String?,
    @SerializedName(value = "cancellation_reason")
    val cancellationReason: String?
) : Parcelable {
    /**
     * Before maxCount comes a presence int: 0 means null, and any other value means the next int
     * is maxCount.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),

        parcel.readInt() != 0,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // The 0/1 marker lets a null maxCount survive the round trip, so a null written is read
        // back as null and not as the default 0.
        if (maxCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxCount)
        }

        // The Boolean is stored as an int, and the constructor reads any nonzero value as true.
        parcel.writeInt(if (actual) 1 else 0)
        parcel.writeString(lastDate)
        parcel.writeString(instoreStorageDate)
        parcel.writeString(storageDate)
        parcel.writeString(cancellationReason)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderProlongation> {
            override fun createFromParcel(parcel: Parcel): OrderProlongation {
                return OrderProlongation(parcel)
            }

            override fun newArray(size: Int): Array<OrderProlongation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
