/*
 * Describes a link with a relation, id, href, optional quantity and web URL, mapped from JSON
 * through Gson and made Parcelable by hand. Strings go out in declaration order, with quantity
 * between href and webUrl, and the Creator reads that same sequence.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Unlike the data classes beside it, Link is a plain class, so equals and hashCode compare
 * identity.
 */
class Link(
        @SerializedName(value = "rel")
        val rel: String?,
        @SerializedName(value = "id")
        val id: String?,
        @SerializedName(value = "href")
        val href: String?,
    @SerializedName(value = "quantity")
    val quantity: Int?,
    @SerializedName(value = "web_url")
    val webUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rel)
        dest.writeString(id)
        dest.writeString(href)
        // An Int has no null form in a Parcel, so a 0/1 flag comes first. For example, quantity 3
        // writes 1 then 3, while null writes only 0.
        if (quantity == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeString(webUrl)
    }

    class Creator : Parcelable.Creator<Link> {
        /**
         * The flag read decides whether a second int is consumed before webUrl, so the read order
         * must track the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel): Link =
                Link(
                        rel = parcel.readString(),
                        id = parcel.readString(),
                        href = parcel.readString(),
                        quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                        webUrl = parcel.readString()
                )

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = Creator()
    }
}
