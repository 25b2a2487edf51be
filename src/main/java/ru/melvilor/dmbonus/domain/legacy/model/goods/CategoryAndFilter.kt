/*
 * Pairs a category id and an optional Category with an optional list of filter facets, mapped from
 * JSON by Gson and made Parcelable by hand. The reader consumes fields in exactly the order
 * writeToParcel produces them.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

data class CategoryAndFilter(
    @SerializedName("categoryId") val categoryId: String?,
    @SerializedName("category") val category: Category?,
    @SerializedName("filterFacets") val filterFacets: List<FilterFacets>?
) : Parcelable {

    companion object CREATOR: Parcelable.Creator<CategoryAndFilter> {
        override fun createFromParcel(parcel: Parcel): CategoryAndFilter {
            // categoryId needs no flag because readString and writeString carry null themselves;
            // category and filterFacets each get a leading 0/1 flag, and the facet list adds its
            // size before the elements.
            return CategoryAndFilter(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Category>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val container = ArrayList<FilterFacets>(size)
                    for (index in 0 until size) {
                        container.add(FilterFacets.CREATOR.createFromParcel(parcel))
                    }
                    container
                }
            )
        }

        override fun newArray(size: Int): Array<CategoryAndFilter?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        if (category == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The read side gets Category's creator through parcelableCreator, so it must consume
            // exactly what this call writes.
            category.writeToParcel(parcel, flags)
        }
        if (filterFacets == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(filterFacets.size)
            for (item in filterFacets) item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
