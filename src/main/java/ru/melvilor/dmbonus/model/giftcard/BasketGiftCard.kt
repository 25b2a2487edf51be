/*
 * Describes a gift card in a basket, with the sum applied from it and whether it is used, and
 * makes it Parcelable. writeToParcel and createFromParcel must handle the fields in the same
 * order: appliedSum, cardNumber, sum, type by enum name, then use as an int.
 */
package ru.melvilor.dmbonus.model.giftcard

import android.os.Parcel
import android.os.Parcelable

data class BasketGiftCard(
    val appliedSum: Double,
    val cardNumber: String,
    val sum: Double,
    val type: GiftCardType,
    val use: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(appliedSum)
        parcel.writeString(cardNumber)
        parcel.writeDouble(sum)
        parcel.writeString(type.name)
        parcel.writeInt(if (use) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketGiftCard> {
            override fun createFromParcel(parcel: Parcel): BasketGiftCard {
                // The !! throws if cardNumber or type came back null. valueOf throws for a type
                // name with no matching constant. use is true for any nonzero int.
                return BasketGiftCard(
                    appliedSum = parcel.readDouble(),
                    cardNumber = parcel.readString()!!,
                    sum = parcel.readDouble(),
                    type = GiftCardType.valueOf(parcel.readString()!!),
                    use = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BasketGiftCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
