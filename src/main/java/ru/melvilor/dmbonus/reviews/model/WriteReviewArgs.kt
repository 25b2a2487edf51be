/*
 * Bundles a review product with a rating, a source string and three flags as Parcelable arguments.
 * writeToParcel and CREATOR must stay in step: both handle the six fields in the same fixed order,
 * and they store each boolean as the int 1 or 0. Equality and hashing cover all six fields.
 */
package ru.melvilor.dmbonus.reviews.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct

internal class WriteReviewArgs(
    val product: ReviewProduct,
    val isOioProduct: Boolean,
    val setRating: Float,
    val isOwnTrade: Boolean,
    val from: String,
    val isSizable: Boolean
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WriteReviewArgs> {
            override fun createFromParcel(source: Parcel): WriteReviewArgs {
                // Reads must follow writeToParcel's order exactly, because a reordered field would
                // read the wrong type or value. The non-null assertions throw if the product or
                // the from string comes back null.
                return WriteReviewArgs(
                    source.readParcelable(WriteReviewArgs::class.java.classLoader)!!,
                    source.readInt() != 0,
                    source.readFloat(),
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WriteReviewArgs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WriteReviewArgs) return false

        if (product != other.product) return false
        if (isOioProduct != other.isOioProduct) return false
        if (setRating.compareTo(other.setRating) != 0) return false
        if (isOwnTrade != other.isOwnTrade) return false
        if (from != other.from) return false
        return isSizable == other.isSizable
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        result = 31 * result + isOioProduct.hashCode()
        result = 31 * result + setRating.hashCode()
        result = 31 * result + isOwnTrade.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + isSizable.hashCode()
        return result
    }

    override fun toString(): String {
        return "WriteReviewArgs(product=$product, isOioProduct=$isOioProduct, setRating=$setRating, isOwnTrade=$isOwnTrade, from=$from, isSizable=$isSizable)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        // Booleans are written as 1 or 0 and read back as true for any value that is not zero.
        dest.writeInt(if (isOioProduct) 1 else 0)
        dest.writeFloat(setRating)
        dest.writeInt(if (isOwnTrade) 1 else 0)
        dest.writeString(from)
        dest.writeInt(if (isSizable) 1 else 0)
    }

}
