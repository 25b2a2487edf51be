/*
 * Carries filter summary data, namely the empty flag, selected count, result total, reset flag and
 * title, through Android Parcels. The fields are written and read back in one fixed order.
 */
package ru.melvilor.dmbonus.model.goods

import android.os.Parcel
import android.os.Parcelable

data class FilterExtraData(
        val emptyFilter: Boolean,
        val selectedFilters: Int,
        val resultsTotal: Int,
        val canReset: Boolean = false,
        val title: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Booleans are written as 1 or 0 ints and read back as true for any nonzero value, so
            // this order must match createFromParcel field for field.
            writeInt(if (emptyFilter) 1 else 0)
            writeInt(selectedFilters)
            writeInt(resultsTotal)
            writeInt(if (canReset) 1 else 0)
            writeString(title)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FilterExtraData> = object : Parcelable.Creator<FilterExtraData> {
            override fun createFromParcel(parcel: Parcel): FilterExtraData {
                return FilterExtraData(
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FilterExtraData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
