/*
 * Carries warehouse codes for online availability, read by Gson from the "warehouse_codes" key and
 * parceled as a single string list.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Online(
    @SerializedName("warehouse_codes") val warehouseCodes: List<String>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Online> {
            override fun createFromParcel(parcel: Parcel): Online {
                // If the list was written as null, createStringArrayList returns null and the !!
                // throws, because warehouseCodes cannot be null.
                return Online(
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<Online?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(warehouseCodes)
    }
}
