/*
 * Models one search suggestion whose shown text and image can come from the product, brand or
 * category inside its filter, with the raw fields as fallback. The text and imageUrl getters
 * choose the source by type, while product, brand and category just read through filter.
 * writeToParcel emits five values in order, with 0/1 presence flags before type, pictures and
 * filter. CREATOR reads them back in exactly that order.
 */
package ru.melvilor.dmbonus.model.searchsuggestion

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class SearchSuggestion(

    @SerializedName("text") private val _text: String? = null,
    val type: SuggestionType? = null,
    private val pictures: List<PictureResponse>? = null,
    private val filter: Filter? = null,
    @SerializedName("parentText") val parentText: String? = null

) : Parcelable {

    /**
     * The title of the entity that matches type wins over the raw text. For example, type Brand
     * with a brand title returns that title, and with no brand it returns _text. A null type
     * always uses _text.
     */
    val text: String?
        get() = when (type) {
            SuggestionType.Product -> product?.title ?: _text
            SuggestionType.Brand -> brand?.title ?: _text
            SuggestionType.Category -> category?.title ?: _text
            else -> _text
        }

    /**
     * The suggestion's own pictures come first. The entity's first thumbnail, chosen by type, is
     * used only when that gives null.
     */
    val imageUrl: String?
        get() = pictures?.firstOrNull()?.thumbnail
            ?: when (type) {
                SuggestionType.Product -> product?.pictures?.firstOrNull()?.thumbnail
                SuggestionType.Brand -> brand?.pictures?.firstOrNull()?.thumbnail
                SuggestionType.Category -> category?.pictures?.firstOrNull()?.thumbnail
                else -> null
            }

    val product: Goods?
        get() = filter?.product

    val brand: Brand?
        get() = filter?.brand

    val category: Category?
        get() = filter?.category

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(_text)
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The enum is stored by name, so valueOf in CREATOR depends on the constant names
                // staying the same.
                writeString(type.name)
            }
            if (pictures == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pictures.size)
                for (picture in pictures) {
                    // Each picture goes through writeParcelable, which records its class, so the
                    // reader needs a class loader to rebuild it.
                    writeParcelable(picture, flags)
                }
            }
            if (filter == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Filter is written inline after its flag, with no class name, so the reader calls
                // Filter.createFromParcel directly.
                filter.writeToParcel(dest, flags)
            }
            writeString(parentText)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchSuggestion> {
        override fun createFromParcel(parcel: Parcel): SearchSuggestion {
            val text = parcel.readString()
            // A flag of 1 means the type's name string follows next in the parcel.
            val type = if (parcel.readInt() == 0) null else SuggestionType.valueOf(parcel.readString()!!)
            val pictures = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PictureResponse?>(size)
                repeat(size) { list.add(parcel.readParcelable(SearchSuggestion::class.java.classLoader)) }
                // Items are passed on exactly as read from the parcel
                @Suppress("UNCHECKED_CAST")
                list as List<PictureResponse>
            }
            // The filter is read before parentText because the writer put it there first.
            val filter = if (parcel.readInt() != 0) Filter.createFromParcel(parcel) else null
            val parentText = parcel.readString()
            return SearchSuggestion(text, type, pictures, filter, parentText)
        }
        override fun newArray(size: Int) = arrayOfNulls<SearchSuggestion>(size)
    }
}
