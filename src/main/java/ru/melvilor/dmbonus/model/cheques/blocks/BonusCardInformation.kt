/*
 * Carries a bonus card's number, its redeemed amount and its loyalty balances, which Gson reads
 * from the receipt JSON, and parcels them for passing between Android components. Parcel has no
 * typed method for BigDecimal, so the amounts go through Java serialization. writeToParcel and
 * createFromParcel must keep the same mixed sequence: one string, four serialized values, one
 * string.
 */
package ru.melvilor.dmbonus.model.cheques.blocks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BonusCardInformation(
    @SerializedName("bonusCard")
    val bonusCard: String?,
    @SerializedName("redeemed")
    val redeemed: BigDecimal?,
    @SerializedName("loyaltyBalance")
    val loyaltyBalance: BigDecimal?,
    @SerializedName("loyaltyActivePoints")
    val loyaltyActivePoints: BigDecimal?,
    @SerializedName("loyaltyInactivePoints")
    val loyaltyInactivePoints: BigDecimal?,
    @SerializedName("createdTsSource")
    val createdTsSource: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bonusCard)
        parcel.writeSerializable(redeemed)
        parcel.writeSerializable(loyaltyBalance)
        parcel.writeSerializable(loyaltyActivePoints)
        parcel.writeSerializable(loyaltyInactivePoints)
        parcel.writeString(createdTsSource)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BonusCardInformation> {
        /**
         * readSerializable returns null where null was written, and the nullable cast accepts it,
         * so missing amounts come back as null.
         */
        override fun createFromParcel(parcel: Parcel): BonusCardInformation = BonusCardInformation(parcel.readString(), parcel.readSerializable() as BigDecimal?, parcel.readSerializable() as BigDecimal?, parcel.readSerializable() as BigDecimal?, parcel.readSerializable() as BigDecimal?, parcel.readString())
        override fun newArray(size: Int): Array<BonusCardInformation?> = arrayOfNulls(size)
    }
}
