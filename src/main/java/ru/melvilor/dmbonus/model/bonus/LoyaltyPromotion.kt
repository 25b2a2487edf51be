/*
 * Carries a promotion with its id, dates, amount, optional LoyaltyBalance bonus, name and url,
 * made Parcelable by hand. Fields go into the parcel in declaration order, with the bonus preceded
 * by a 0/1 presence flag and written by its own writeToParcel. createFromParcel reads them back in
 * that same order.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyPromotion(
    val id: String,
    val activationDate: String?,
    val amount: Double,
    val expirationDate: String?,
    val bonus: LoyaltyBalance? = null,
    val name: String?,
    val url: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(activationDate)
        dest.writeDouble(amount)
        dest.writeString(expirationDate)
        if (bonus == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            bonus.writeToParcel(dest, flags);
        }
        dest.writeString(name)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyPromotion> {
        override fun createFromParcel(parcel: Parcel): LoyaltyPromotion {
            // id is non-null in the constructor, so a null string here throws at the !! rather
            // than building the object.
            val id = parcel.readString()!!
            val activationDate = parcel.readString()
            val amount = parcel.readDouble()
            val expirationDate = parcel.readString()
            // On flag 1 the parcel goes to LoyaltyBalance.CREATOR, which must read exactly what
            // bonus.writeToParcel wrote, or name and url come from the wrong position.
            val bonus = if (parcel.readInt() == 0) null else LoyaltyBalance.CREATOR.createFromParcel(parcel);
            val name = parcel.readString()
            val url = parcel.readString()
            return LoyaltyPromotion(id, activationDate, amount, expirationDate, bonus, name, url)
        }

        override fun newArray(size: Int): Array<LoyaltyPromotion?> = arrayOfNulls(size)
    }
}
