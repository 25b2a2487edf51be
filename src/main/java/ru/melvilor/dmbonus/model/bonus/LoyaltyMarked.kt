/*
 * Holds one loyalty bonus entry that Gson fills from JSON keys matching its property names, and
 * that Android can pass between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay mirror images. They write and read the fields in the same
 * order, and each nullable Long id is preceded by an int presence flag.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoyaltyMarked(
    @SerializedName("activationDate")
    val activationDate: String?,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("expirationDate")
    val expirationDate: String?,
    @SerializedName("operationId")
    val operationId: Long?,
    @SerializedName("promoId")
    val promoId: Long?,
    @SerializedName("restrictionId")
    val restrictionId: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(activationDate)
        dest.writeDouble(amount)
        dest.writeString(expirationDate)
        // Parcel has no nullable long, so a 0/1 flag comes first. For example, operationId = 42
        // writes 1 then 42, while null writes only 0.
        if (operationId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(operationId)
        }
        if (promoId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(promoId)
        }
        dest.writeString(restrictionId)
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyMarked> {
        override fun createFromParcel(parcel: Parcel): LoyaltyMarked {
            val activationDate = parcel.readString()
            val amount = parcel.readDouble()
            val expirationDate = parcel.readString()
            // The flag is read first, and only a nonzero flag consumes the following long. A null
            // id therefore leaves the read position at promoId's flag.
            val operationId = if (parcel.readInt() == 0) null else parcel.readLong()
            val promoId = if (parcel.readInt() == 0) null else parcel.readLong()
            val restrictionId = parcel.readString()
            return LoyaltyMarked(activationDate, amount, expirationDate, operationId, promoId, restrictionId)
        }

        override fun newArray(size: Int): Array<LoyaltyMarked?> = arrayOfNulls(size)
    }
}
