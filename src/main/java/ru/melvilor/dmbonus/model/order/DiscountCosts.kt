/*
 * Carries nullable discount amounts plus a currency string through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same six-field order, because a Parcel
 * is read back by position rather than by name.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class DiscountCosts(
    val value: BigDecimal?,
    val currency: String?,
    val promo: BigDecimal?,
    val promotions: BigDecimal?,
    val promocode: BigDecimal?,
    val bonus: BigDecimal?

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // BigDecimal goes through Java serialization here, so a null amount comes back as null and
        // createFromParcel casts each read back to BigDecimal.
        dest.writeSerializable(value)
        dest.writeString(currency)
        dest.writeSerializable(promo)
        dest.writeSerializable(promotions)
        dest.writeSerializable(promocode)
        dest.writeSerializable(bonus)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountCosts> {
        override fun createFromParcel(parcel: Parcel): DiscountCosts {
            return DiscountCosts(
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<DiscountCosts?> {
            return arrayOfNulls(size)
        }
    }
}
