/*
 * Identifies a product as a Parcelable argument, either by its id alone or by a full review
 * product. Both variants expose productId. Each variant writes its own fields and reads them back
 * through its own CREATOR, so a parcel must be read with the CREATOR of the variant that wrote it.
 */
package ru.melvilor.dmbonus.nav.model.newreview

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct

sealed interface AllProductQuestionArgs : Parcelable {
    val productId: String

    class ByProductId(
        override val productId: String
    ) : AllProductQuestionArgs {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ByProductId) return false

            if (productId != other.productId) return false

            return true
        }

        override fun hashCode(): Int {
            return productId.hashCode()
        }

        override fun toString(): String {
            return "ByProductId(productId=$productId)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(productId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ByProductId> {
                override fun createFromParcel(parcel: Parcel): ByProductId = ByProductId(
                    productId = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<ByProductId?> = arrayOfNulls(size)
            }
        }
    }

    class ByProduct(val product: ReviewProduct): AllProductQuestionArgs {

        /**
         * Taken from product once, at construction. equals and hashCode use product alone, not
         * this copy.
         */
        override val productId: String = product.productId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ByProduct) return false

            if (product != other.product) return false

            return true
        }

        override fun hashCode(): Int {
            return product.hashCode()
        }

        override fun toString(): String {
            return "ByProduct(product=$product)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the product through its own Parcelable implementation. The class loader
            // passed on read lets it be resolved again, and a null read fails the not-null
            // assertion.
            out.writeParcelable(product, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ByProduct> {
                override fun createFromParcel(parcel: Parcel): ByProduct {
                    return ByProduct(parcel.readParcelable(ByProduct::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<ByProduct?> = arrayOfNulls(size)
            }
        }
    }
}
