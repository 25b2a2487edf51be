/*
 * Bundles a purchase with two flags and makes the whole object parcelable. The purchase's own
 * parcel data is written first, then the two flags as ints.
 */
package ru.tinkoff.dolyame.sdk.domain.model

import android.os.Parcel
import android.os.Parcelable

/** Конфигурация покупки */
data class DolyamePurchaseConfiguration(
    val purchase: DolyamePurchase,
    val isDemoFlow: Boolean = false,
    val withProductionGooglePay: Boolean = false
) : Parcelable {

    /**
     * Reads in write order: the purchase through its CREATOR, then each flag, where any nonzero
     * int means true.
     */
    private constructor(parcel: Parcel) : this(
        purchase = DolyamePurchase.CREATOR.createFromParcel(parcel),
        isDemoFlow = parcel.readInt() != 0,
        withProductionGooglePay = parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0; for example, isDemoFlow = true writes 1 and reads back as
     * true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        purchase.writeToParcel(parcel, flags)
        parcel.writeInt(if (isDemoFlow) 1 else 0)
        parcel.writeInt(if (withProductionGooglePay) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DolyamePurchaseConfiguration> {

        override fun createFromParcel(parcel: Parcel): DolyamePurchaseConfiguration {
            return DolyamePurchaseConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<DolyamePurchaseConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
