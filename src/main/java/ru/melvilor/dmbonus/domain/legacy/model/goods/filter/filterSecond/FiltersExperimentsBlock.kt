/*
 * Holds a nullable list of nullable filters together with a configuration, and lets Android carry
 * both across a Parcel. writeToParcel and Creator.createFromParcel must stay mirror images: a
 * list-presence flag, the size, a per-item flag before each filter, then the configuration last.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond

import android.os.Parcel
import android.os.Parcelable

data class FiltersExperimentsBlock(
    val filters: List<FilterWithUniqueId?>?,
    val configuration: FiltersConfiguration
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltersExperimentsBlock> = Creator()
    }

    class Creator : Parcelable.Creator<FiltersExperimentsBlock> {
        override fun createFromParcel(parcel: Parcel): FiltersExperimentsBlock {
            // A leading 0 marks a null list, otherwise the size and the nullable items follow
            var list: ArrayList<FilterWithUniqueId?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    // Each item's own flag decides whether a filter follows, so a list [A, null]
                    // arrives as 1, 2, 1, A's data, 0.
                    list.add(if (parcel.readInt() != 0) FilterWithUniqueId.CREATOR.createFromParcel(parcel) else null)
                }
            }
            return FiltersExperimentsBlock(
                list,
                FiltersConfiguration.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<FiltersExperimentsBlock?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val filters = this.filters
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count tells the reader how many per-item flags to expect and sizes its ArrayList
            // up front.
            dest.writeInt(filters.size)
            filters.forEach { filter ->
                if (filter != null) {
                    dest.writeInt(1)
                    filter.writeToParcel(dest, flags)
                } else {
                    dest.writeInt(0)
                }
            }
        }
        // Written unconditionally, with no presence flag, since configuration cannot be null.
        configuration.writeToParcel(dest, flags)
    }
}
