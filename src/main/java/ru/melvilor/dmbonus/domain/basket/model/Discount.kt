/*
 * Parcelable pair of a voucher string and a BigDecimal price. writeToParcel and createFromParcel
 * must keep the same field order: the string first, then the serialized decimal.
 */
package ru.melvilor.dmbonus.domain.basket.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class Discount(
    val voucher: String,
    val discountPrice: BigDecimal
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voucher)
        parcel.writeSerializable(discountPrice)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Discount> {
        /**
         * readString()!! throws if the voucher was written as null, and the cast expects the
         * BigDecimal stored by writeSerializable.
         */
        override fun createFromParcel(parcel: Parcel): Discount {
            return Discount(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<Discount?> {
            return arrayOfNulls(size)
        }
    }
}
