/*
 * Wraps the single nullable bonus card number of a promotion block; Gson maps it from the
 * bonusCard key, and it is parcelled as one string that createFromParcel reads back.
 */
package ru.melvilor.dmbonus.model.cheques.blocks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BonusCardPromotion(
    @SerializedName("bonusCard")
    val bonusCard: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bonusCard)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BonusCardPromotion> {
        override fun createFromParcel(parcel: Parcel): BonusCardPromotion = BonusCardPromotion(parcel.readString())
        override fun newArray(size: Int): Array<BonusCardPromotion?> = arrayOfNulls(size)
    }
}
