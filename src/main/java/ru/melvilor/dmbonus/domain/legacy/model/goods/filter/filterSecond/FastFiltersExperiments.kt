/*
 * Holds the fast-filter experiment setup that Gson reads from JSON: two block lists and an
 * experiment name. It also carries that setup between Android components as a Parcel, and
 * writeToParcel and createFromParcel must keep one field order: first list, second list, then
 * name.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Блоки и название эксперимента быстрых фильтров
 */

data class FastFiltersExperiments(
    @SerializedName("blocks")
    val blocksFirst: List<String>?,
    @SerializedName("blocks2")
    val blocksSecond: List<String>?,
    @SerializedName("experimentName")
    val experimentName: String?
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(blocksFirst)
        parcel.writeStringList(blocksSecond)
        parcel.writeString(experimentName)
    }

    companion object {
        /**
         * Makes CREATOR a static field, which Android looks up when it rebuilds the object from a
         * Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FastFiltersExperiments> {
            // A null list comes back as null, since createStringArrayList returns null for what
            // writeStringList writes for null.
            override fun createFromParcel(parcel: Parcel) = FastFiltersExperiments(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<FastFiltersExperiments>(size)
        }
    }
}
