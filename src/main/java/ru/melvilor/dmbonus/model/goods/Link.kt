/*
 * A link entry that Gson reads from JSON and that can be parcelled. It is written as three
 * strings, then a 0/1 flag with quantity when present, then webUrl. The reader must follow the
 * same order.
 */
package ru.melvilor.dmbonus.model.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Link(
    @field:SerializedName("rel")
    val rel: String?,
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("href")
    val href: String?,
    @field:SerializedName("quantity")
    val quantity: Int?,
    @field:SerializedName("web_url")
    val webUrl: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rel)
        parcel.writeString(id)
        parcel.writeString(href)
        // A flag of 0 means null. A flag of 1 means the next int is the quantity.
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(webUrl)
    }

    companion object CREATOR : Parcelable.Creator<Link> {

        override fun createFromParcel(source: Parcel): Link {
            // Named arguments are evaluated in the order written, which keeps the reads matched to
            // the write order.
            return Link(
                rel = source.readString(),
                id = source.readString(),
                href = source.readString(),
                quantity = if (source.readInt() == 0) null else source.readInt(),
                webUrl = source.readString()
            )
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
