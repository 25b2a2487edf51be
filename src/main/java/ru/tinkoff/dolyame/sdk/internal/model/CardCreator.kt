/*
 * Parcelable.Creator that rebuilds a Card2 from five strings read in a fixed order.
 */
package ru.tinkoff.dolyame.sdk.internal.model

import android.os.Parcel
import android.os.Parcelable

/** Reads a [Card2] back in the order Card2.writeToParcel writes it. */
internal class CardCreator : Parcelable.Creator<Card2> {
    /**
     * id and logoFile use !! and throw on null, while rebillId, pan and paymentSystem may be null.
     */
    override fun createFromParcel(source: Parcel): Card2 = Card2(
        id = source.readString()!!,
        logoFile = source.readString()!!,
        rebillId = source.readString(),
        pan = source.readString(),
        paymentSystem = source.readString()
    )

    override fun newArray(size: Int): Array<Card2?> = arrayOfNulls(size)
}
