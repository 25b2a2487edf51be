/*
 * Bundles the arguments for writing a review into a Parcelable, so they can pass between Android
 * components. writeToParcel flattens each field in turn, and the nested Creator, exposed through
 * CREATOR, rebuilds an instance in that same order.
 */
package ru.melvilor.dmbonus.model.nav

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct

data class WriteReviewArgs(
    val product: ReviewProduct,
    val selectedProductId: String?,
    val isOioProduct: Boolean,
    val setRating: Float,
    val isOwnTrade: Boolean,
    val from: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        dest.writeString(selectedProductId)
        // Booleans go out as ints, 1 for true and 0 for false, and createFromParcel reads any
        // nonzero value as true.
        dest.writeInt(if (isOioProduct) 1 else 0)
        dest.writeFloat(setRating)
        dest.writeInt(if (isOwnTrade) 1 else 0)
        dest.writeString(from)
    }

    class Creator : Parcelable.Creator<WriteReviewArgs> {
        override fun createFromParcel(parcel: Parcel): WriteReviewArgs {
            // Reads must follow the exact write order, and the non-null assertions throw if
            // product or from come back null.
            return WriteReviewArgs(
                parcel.readParcelable(WriteReviewArgs::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WriteReviewArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteReviewArgs> = Creator()
    }
}
