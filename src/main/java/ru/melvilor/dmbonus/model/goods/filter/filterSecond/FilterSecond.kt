/*
 * Holds one filter group (id, title, type string, value list and visible count) and writes it to
 * an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, or fields are read into the wrong slots.
 */
package ru.melvilor.dmbonus.model.goods.filter.filterSecond

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId

data class FilterSecond(
        var id: String,
        var title: String,
        var type: String,
        var values: List<FilterValueWithUniqueId>,
        var visibleCount: Int
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FilterSecond> {
            // Reads fields in exactly the order writeToParcel wrote them. A null string or list
            // element throws through !! instead of building a partial FilterSecond.
            override fun createFromParcel(source: Parcel) = FilterSecond(
                    id = source.readString()!!,
                    title = source.readString()!!,
                    type = source.readString()!!,
                    // size-prefixed list of parcelables read with this class's loader
                    values = List(source.readInt()) {
                        source.readParcelable<FilterValueWithUniqueId>(FilterSecond::class.java.classLoader)!!
                    },
                    visibleCount = source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<FilterSecond?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(type)
        // The size goes first so the reader knows how many elements follow. For three values, the
        // parcel holds 3 and then three parcelables.
        writeInt(values.size)
        values.forEach { writeParcelable(it, flags) }
        writeInt(visibleCount)
    }
}
