/*
 * Sends a product's id, image URL and title through a Parcel as three strings. createFromParcel
 * reads them back in the same order that writeToParcel writes them.
 */
package ru.melvilor.dmbonus.domain.legacy.model.nav

import android.os.Parcel
import android.os.Parcelable

data class ReviewProduct(
    val productId: String,
    val imageUrl: String,
    val title: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewProduct> = object : Parcelable.Creator<ReviewProduct> {
            override fun createFromParcel(parcel: Parcel): ReviewProduct {
                // The !! casts rely on writeToParcel having written non-null strings, which the
                // non-null properties ensure. A null read here throws NullPointerException.
                return ReviewProduct(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ReviewProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
    }
}
