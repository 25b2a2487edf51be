/*
 * Describes offline availability as region ISO codes plus an optional store list, filled by Gson
 * from JSON and parceled as two string lists in that order.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Offline(
    @SerializedName("region_iso_codes") val regionIsoCodes: List<String>,
    val stores: List<String>?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Offline> {
            override fun createFromParcel(parcel: Parcel): Offline {
                // Region codes are forced non-null, while stores comes back null when written as
                // null, since writeStringList records a null list apart from an empty one.
                return Offline(
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<Offline?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(regionIsoCodes)
        parcel.writeStringList(stores)
    }
}
