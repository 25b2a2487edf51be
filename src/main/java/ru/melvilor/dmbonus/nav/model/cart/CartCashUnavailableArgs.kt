/*
 * Parcelable argument carrying an optional minimum order price, stored with Java serialization.
 */
package ru.melvilor.dmbonus.nav.model.cart

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CartCashUnavailableArgs(val minOrderPrice: BigDecimal?) : Parcelable {
    override fun describeContents() = 0
    /**
     * writeSerializable accepts null, so a missing price round-trips as null; the nullable cast on
     * reading keeps that case working.
     */
    override fun writeToParcel(out: Parcel, i: Int) { out.writeSerializable(minOrderPrice) }

    class CartCashUnavailableArgsCreator : Parcelable.Creator<CartCashUnavailableArgs> {
        override fun createFromParcel(parcel: Parcel) = CartCashUnavailableArgs(parcel.readSerializable() as BigDecimal?)
        override fun newArray(i: Int) = arrayOfNulls<CartCashUnavailableArgs>(i)
    }
    companion object { @JvmField val CREATOR = CartCashUnavailableArgsCreator() }
}
