/*
 * Describes one node of the root catalog tree, filled from JSON by Gson through the SerializedName
 * keys and passed between Android components as a Parcel. Child nodes nest recursively in the
 * items list. writeToParcel flattens the tree depth-first, writing each child in full before its
 * next sibling. The Creator rebuilds the tree by reading the same positional sequence, so both
 * sides must keep an identical field order.
 */
package ru.melvilor.dmbonus.model.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RootCatalogItem(
    @SerializedName("title")
    val title: String?,
    @SerializedName("mobile_icon")
    val mobileIcon: String?,
    @SerializedName("categoryAlias")
    val categoryAlias: String?,
    @SerializedName("items")
    val items: List<RootCatalogItem>?,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("iconRes")
    val iconRes: Int? = null,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("tile_is_enabled")
    val tileIsEnabled: Boolean? = null,
    @SerializedName("tile_title")
    val tileTitle: String? = null,
    @SerializedName("tile_photo")
    val tilePhoto: String? = null,
    @SerializedName("tile_photo_high")
    val tilePhotoHigh: String? = null,
    @SerializedName("backgroundImage")
    val backgroundImage: String? = null,
    /** Place among the root items; the promo codes item takes the section's own. */
    @SerializedName("sorting")
    val sorting: Int = 0,
) : Parcelable {

    /**
     * Nullable Ints, the Boolean and the list each get a leading 0 or 1 presence flag. String
     * fields rely on writeString accepting null, and count and sorting are written bare because
     * they can't be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(mobileIcon)
            writeString(categoryAlias)
            // Nullable values are written as a presence flag followed by the value
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items.size)
                // Each child writes its own complete record here, so an empty list gives 1 then 0
                // and reads back as an empty list, not as null.
                items.forEach { it.writeToParcel(this, flags) }
            }
            writeString(url)
            if (iconRes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(iconRes)
            }
            writeInt(count)
            if (tileIsEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (tileIsEnabled) 1 else 0)
            }
            writeString(tileTitle)
            writeString(tilePhoto)
            writeString(tilePhotoHigh)
            writeString(backgroundImage)
            writeInt(sorting)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RootCatalogItem> {
        override fun createFromParcel(parcel: Parcel): RootCatalogItem {
            return with(parcel) {
                RootCatalogItem(
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        val list = ArrayList<RootCatalogItem>(size)
                        // Recurses through CREATOR once per child, consuming exactly the records
                        // written by the matching forEach in writeToParcel.
                        repeat(size) { list.add(CREATOR.createFromParcel(this)) }
                        list
                    },
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readInt(),
                    if (readInt() != 0) readInt() != 0 else null,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<RootCatalogItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RootCatalogItem> = Creator()
    }
}
