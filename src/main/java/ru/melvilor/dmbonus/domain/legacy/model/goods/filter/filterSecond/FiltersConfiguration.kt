/*
 * Holds the filter configuration that Gson reads from the fast_filters, fast_filters_experiments
 * and visible_count keys. It is parcelled in a fixed order: the list, then the optional
 * experiments object, then visibleCount, with writeToParcel and the private constructor kept in
 * step.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Модель конфигурации для фильтров
 *
 * @property fastFilters типы быстрых фильтров
 * @property visibleCount количество видимых фильтров
 */
data class FiltersConfiguration(
        @SerializedName("fast_filters") var fastFilters: List<String>?,
        @SerializedName("fast_filters_experiments") val fastFiltersExperiments: FastFiltersExperiments?,
        @SerializedName("visible_count") val visibleCount: Int
) : Parcelable {

        /**
         * The string list carries no separate flag because writeStringList and
         * createStringArrayList encode a null list themselves and hand it back as null.
         */
        private constructor(parcel: Parcel) : this(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else FastFiltersExperiments.CREATOR.createFromParcel(parcel),
                parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeStringList(fastFilters)
                val fastFiltersExperiments = this.fastFiltersExperiments
                if (fastFiltersExperiments == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        // When experiments are present, their own writeToParcel writes them inline
                        // after a 1 flag, and FastFiltersExperiments.CREATOR reads them back.
                        fastFiltersExperiments.writeToParcel(parcel, flags)
                }
                parcel.writeInt(visibleCount)
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun toString(): String {
                return "FiltersConfiguration(fastFilters=$fastFilters, fastFiltersExperiments=$fastFiltersExperiments, visibleCount=$visibleCount)"
        }

        /**
         * This is the static CREATOR field that Android requires to rebuild the object; newArray
         * only allocates an array of nulls.
         */
        companion object CREATOR : Parcelable.Creator<FiltersConfiguration> {
                override fun createFromParcel(parcel: Parcel): FiltersConfiguration {
                        return FiltersConfiguration(parcel)
                }

                override fun newArray(size: Int): Array<FiltersConfiguration?> {
                        return arrayOfNulls(size)
                }
        }
}
