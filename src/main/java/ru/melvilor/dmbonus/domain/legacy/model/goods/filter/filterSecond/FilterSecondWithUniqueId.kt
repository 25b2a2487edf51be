/*
 * Carries a filter description, whose JSON keys Gson maps through the SerializedName annotations,
 * across Android Parcels. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so adding, removing or reordering a
 * field means changing both sides together. Each nullable non-string field is preceded by a
 * presence int, 0 for null and 1 for present, and each list also writes its size before its
 * elements. The elements themselves are handled by their own writeToParcel and CREATOR.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.range.RangeValues

data class FilterSecondWithUniqueId(
        var id: String,
        var type: String,
        var title: String,
        @SerializedName("search_visible") var searchVisible: Boolean?,
        var description: String?,
        @SerializedName("visible_count") var visibleCount: Int,
        var value: RangeValues?,
        var values: List<FilterValueWithUniqueId>?,
        @SerializedName("popular_values") var popularValues: List<FilterValueWithUniqueId>?,
        @SerializedName("shortcuts") var shortcuts: List<ShortcutValue>?
) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Android Parcelable framework needs in
         * order to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FilterSecondWithUniqueId> = Creator()
    }

    class Creator : Parcelable.Creator<FilterSecondWithUniqueId> {
        override fun createFromParcel(parcel: Parcel): FilterSecondWithUniqueId = FilterSecondWithUniqueId(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.readString(),
                parcel.readInt(),
                parcel.run { if (readInt() == 0) null else RangeValues.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else arrayListOf<FilterValueWithUniqueId>().apply { for (index in 0 until readInt()) add(FilterValueWithUniqueId.CREATOR.createFromParcel(this@run)) } },
                parcel.run { if (readInt() == 0) null else arrayListOf<FilterValueWithUniqueId>().apply { for (index in 0 until readInt()) add(FilterValueWithUniqueId.CREATOR.createFromParcel(this@run)) } },
                parcel.run { if (readInt() == 0) null else arrayListOf<ShortcutValue>().apply { for (index in 0 until readInt()) add(ShortcutValue.CREATOR.createFromParcel(this@run)) } },
        )

        override fun newArray(size: Int): Array<FilterSecondWithUniqueId?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(type)
        writeString(title)
        // For example, false is written as 1 then 0, and null as a single 0.
        searchVisible?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        writeString(description)
        writeInt(visibleCount)
        value?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        values?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { value -> value.writeToParcel(this, flags) }
        } ?: writeInt(0)
        popularValues?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { value -> value.writeToParcel(this, flags) }
        } ?: writeInt(0)
        shortcuts?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { value -> value.writeToParcel(this, flags) }
        } ?: writeInt(0)
    }

    override fun describeContents(): Int = 0
}
