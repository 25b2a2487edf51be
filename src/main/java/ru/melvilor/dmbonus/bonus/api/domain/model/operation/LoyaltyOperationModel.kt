/*
 * Describes one loyalty operation, with a code, three BigDecimal costs, a balance and nested raw
 * details, and moves all of it through a Parcel. writeToParcel and the creator must handle fields
 * in the same order. Nested models are written inline by their own writeToParcel and read back by
 * their own CREATOR, with no length or type marker between them.
 */
package ru.melvilor.dmbonus.bonus.api.domain.model.operation

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import ru.melvilor.dmbonus.bonus.api.domain.model.LoyaltyBalanceModel

public data class LoyaltyOperationModel(
    val code: String,
    val accrualCost: BigDecimal,
    val debitingCost: BigDecimal,
    val totalCost: BigDecimal,
    val balance: LoyaltyBalanceModel,
    val raw: LoyaltyRawModel,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return buildString {
            append("LoyaltyOperationModel(code=").append(code)
            append(", accrualCost=").append(accrualCost)
            append(", debitingCost=").append(debitingCost)
            append(", totalCost=").append(totalCost)
            append(", balance=").append(balance)
            append(", raw=").append(raw).append(")")
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // Each cost is written with Java serialization, which keeps its exact digits and scale
        // instead of converting it to a double.
        dest.writeSerializable(accrualCost)
        dest.writeSerializable(debitingCost)
        dest.writeSerializable(totalCost)
        balance.writeToParcel(dest, flags)
        raw.writeToParcel(dest, flags)
    }

    class LoyaltyOperationModelCreator : Parcelable.Creator<LoyaltyOperationModel> {
        override fun createFromParcel(parcel: Parcel) = LoyaltyOperationModel(
            code = parcel.readString()!!,
            accrualCost = parcel.readSerializable() as BigDecimal,
            debitingCost = parcel.readSerializable() as BigDecimal,
            totalCost = parcel.readSerializable() as BigDecimal,
            balance = LoyaltyBalanceModel.CREATOR.createFromParcel(parcel),
            raw = LoyaltyRawModel.CREATOR.createFromParcel(parcel),
        )

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<LoyaltyOperationModel>(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LoyaltyOperationModel> = LoyaltyOperationModelCreator()
    }
}
