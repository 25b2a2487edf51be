/*
 * Pairs a label with the ids of the products it covers, filled by Gson from the JSON keys and
 * carried as a Parcelable whose write and read order must match.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Characteristic(
    @SerializedName("label")
    val label: String?,
    @SerializedName("includedProductIds")
    val includedProductIds: List<String>?
): Parcelable {
    class Creator : Parcelable.Creator<Characteristic> {
        override fun createFromParcel(parcel: Parcel): Characteristic {
            return Characteristic(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Characteristic?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Characteristic> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        // writeStringList marks a null list, so createStringArrayList on the read side returns
        // null rather than an empty list.
        dest.writeStringList(includedProductIds)
    }
}
