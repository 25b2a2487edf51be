/*
 * Describes a fast-filter experiment as parsed by Gson from the blocks and blocks2 keys plus
 * experimentName. It is parcelled as two optional FiltersExperimentsBlock objects followed by the
 * name string. The private constructor reads exactly what writeToParcel writes, in the same order,
 * so the two must change together.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Информация об эксперименте c быстрыми фильтрами
 *
 * @property blocksFirst блоки для быстрых фильтров первого уровня
 * @property blocksSecond блоки для быстрых фильтров второго уровня
 * @property experimentName название эксперимента
 */
data class FiltersExperiments(
        @SerializedName("blocks") val blocksFirst: FiltersExperimentsBlock?,
        @SerializedName("blocks2") val blocksSecond: FiltersExperimentsBlock?,
        val experimentName: String?
) : Parcelable {

        /**
         * Both block reads test the same presence flag, which is written as 1 before a block and
         * as 0 for null; the second read simply states the condition the other way round. Argument
         * order matters because each block consumes its fields from the parcel before the name is
         * read.
         */
        private constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else FiltersExperimentsBlock.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) FiltersExperimentsBlock.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                val blocksFirst = this.blocksFirst
                if (blocksFirst == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        blocksFirst.writeToParcel(parcel, flags)
                }
                val blocksSecond = this.blocksSecond
                if (blocksSecond == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        blocksSecond.writeToParcel(parcel, flags)
                }
                // writeString accepts null, so experimentName needs no flag, and readString
                // returns it as null.
                parcel.writeString(experimentName)
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun toString(): String {
                return "FiltersExperiments(blocksFirst=$blocksFirst, blocksSecond=$blocksSecond, experimentName=$experimentName)"
        }

        companion object CREATOR : Parcelable.Creator<FiltersExperiments> {
                override fun createFromParcel(parcel: Parcel): FiltersExperiments {
                        return FiltersExperiments(parcel)
                }

                override fun newArray(size: Int): Array<FiltersExperiments?> {
                        return arrayOfNulls(size)
                }
        }
}
