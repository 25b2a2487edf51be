/*
 * Describes one promotion with an id, an amount, optional activation and expiration dates, a bonus
 * balance, a name and a url, and writes it to or reads it from a Parcel. Fields travel in declared
 * order, and the bonus is nested inline through LoyaltyBalanceModel's own parcel methods.
 */
package ru.melvilor.dmbonus.bonus.api.domain.model.operation

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ru.melvilor.dmbonus.bonus.api.domain.model.LoyaltyBalanceModel

public data class LoyaltyPromotionModel(
    val id: String,
    val amount: Double,
    val activationDate: Date?,
    val expirationDate: Date?,
    val bonus: LoyaltyBalanceModel,
    val name: String,
    val url: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LoyaltyPromotionModel(id=$id, amount=$amount, activationDate=$activationDate, expirationDate=$expirationDate, bonus=$bonus, name=$name, url=$url)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeDouble(amount)
        // Dates go through Java serialization, so a null date is carried as null, and the nullable
        // cast on read keeps it null.
        dest.writeSerializable(activationDate)
        dest.writeSerializable(expirationDate)
        bonus.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(url)
    }

    class LoyaltyPromotionModelCreator : Parcelable.Creator<LoyaltyPromotionModel> {
        override fun createFromParcel(parcel: Parcel) = LoyaltyPromotionModel(
            id = parcel.readString()!!,
            amount = parcel.readDouble(),
            activationDate = parcel.readSerializable() as Date?,
            expirationDate = parcel.readSerializable() as Date?,
            bonus = LoyaltyBalanceModel.CREATOR.createFromParcel(parcel),
            name = parcel.readString()!!,
            url = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyPromotionModel>(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LoyaltyPromotionModel> = LoyaltyPromotionModelCreator()
    }
}
