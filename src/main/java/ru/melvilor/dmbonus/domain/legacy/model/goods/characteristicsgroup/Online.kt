/*
 * Holds a single nullable list of warehouse code strings, mapped from the warehouse_codes JSON key
 * by Gson and carried between components as a Parcelable.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Online(
    @SerializedName("warehouse_codes")
    val warehouseCodes: List<String>?
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Online> = Creator()
    }

    class Creator : Parcelable.Creator<Online> {
        override fun newArray(size: Int) = arrayOfNulls<Online?>(size)
        override fun createFromParcel(parcel: Parcel): Online = Online(
            warehouseCodes = parcel.createStringArrayList()
        )
    }

    override fun toString(): String {
        val result = "Online(warehouseCodes=$warehouseCodes)"
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // This list is the whole parcel payload. A null list is written as length -1 and read
            // back as null by createStringArrayList.
            writeStringList(warehouseCodes)
        }
    }
}
