/*
 * Carries an optional minimum order price through a Parcel. The BigDecimal is written as a
 * Serializable, so its exact value and a null both survive the round trip, and the cast on reading
 * keeps null as null.
 */
package ru.melvilor.dmbonus.checkout.api.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CartCashUnavailableArgs(
    val minOrderPrice: BigDecimal?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(minOrderPrice)
    }

    companion object CREATOR : Parcelable.Creator<CartCashUnavailableArgs> {
        override fun createFromParcel(parcel: Parcel): CartCashUnavailableArgs {
            return CartCashUnavailableArgs(parcel.readSerializable() as BigDecimal?)
        }

        override fun newArray(size: Int): Array<CartCashUnavailableArgs?> {
            return arrayOfNulls(size)
        }
    }
}
