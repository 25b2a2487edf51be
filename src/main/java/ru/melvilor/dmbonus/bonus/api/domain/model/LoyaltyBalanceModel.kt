/*
 * Carries two double values, amount and bonusValue, and passes them through an Android Parcel by
 * writing and reading them in one fixed order.
 */
package ru.melvilor.dmbonus.bonus.api.domain.model

import android.os.Parcel
import android.os.Parcelable

public class LoyaltyBalanceModel(
    public val amount: Double,
    public val bonusValue: Double,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match createFromParcel, which reads amount first, then bonusValue.
        dest.writeDouble(amount)
        dest.writeDouble(bonusValue)
    }

    class LoyaltyBalanceModelCreator : Parcelable.Creator<LoyaltyBalanceModel> {
        override fun createFromParcel(parcel: Parcel) = LoyaltyBalanceModel(
            amount = parcel.readDouble(),
            bonusValue = parcel.readDouble(),
        )

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyBalanceModel>(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LoyaltyBalanceModel> = LoyaltyBalanceModelCreator()
    }
}
