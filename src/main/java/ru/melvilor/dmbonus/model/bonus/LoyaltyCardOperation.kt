/*
 * Pairs an optional order and total with a required balance and raw record, and parcels them by
 * hand. Each optional field is prefixed with an int flag, 0 for null and 1 for present. Fields go
 * order, total, balance, raw, and createFromParcel must read them in that same sequence.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyCardOperation(
    val order: LoyaltyOrder? = null,
    val total: Double? = null,
    val balance: LoyaltyBalance,
    val raw: LoyaltyRaw
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            order.writeToParcel(dest, flags)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(total)
        }
        balance.writeToParcel(dest, flags)
        raw.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyCardOperation> {

        override fun createFromParcel(parcel: Parcel): LoyaltyCardOperation = LoyaltyCardOperation(
            if (parcel.readInt() == 0) null else LoyaltyOrder.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            LoyaltyBalance.createFromParcel(parcel),
            LoyaltyRaw.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<LoyaltyCardOperation?> = arrayOfNulls(size)
    }
}
