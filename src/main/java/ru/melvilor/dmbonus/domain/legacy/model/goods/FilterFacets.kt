/*
 * Holds a facet id and its list of filter values, mapped from JSON by Gson field names and passed
 * between Android components as a hand-written Parcelable. writeToParcel writes the id, then a 0/1
 * presence flag for the list, then the size and each value. Creator.createFromParcel reads the
 * same fields in the same order, so a change to either side must be made on both.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId

data class FilterFacets(
        @SerializedName(value = "id")
        val id: String?,
        @SerializedName(value = "values")
        val values: List<FilterValueWithUniqueId>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A null list and an empty list stay distinct: null writes only flag 0, while an empty
        // list writes flag 1 followed by size 0.
        if (values == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // list size followed by the items, without per-item null markers
            dest.writeInt(values.size)
            for (value in values) {
                value.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<FilterFacets> {
        override fun createFromParcel(parcel: Parcel): FilterFacets {
            val id = parcel.readString()
            // Only flag 0 restores null, and any other flag value is read as a present list.
            val values = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<FilterValueWithUniqueId>(size)
                // Each value is rebuilt with FilterValueWithUniqueId.CREATOR, exactly size times,
                // so the count must match what the writer wrote.
                repeat(size) {
                    list.add(FilterValueWithUniqueId.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return FilterFacets(
                    id = id,
                    values = values
            )
        }

        override fun newArray(size: Int): Array<FilterFacets?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterFacets> = Creator()
    }
}
