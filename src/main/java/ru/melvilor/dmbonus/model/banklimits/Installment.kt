/*
 * Holds an installment's priority, its Period and a list of BankLimitPayment entries, and
 * serializes them into an Android Parcel for BankLimit. The period and each payment are written
 * inline by their own writeToParcel methods. They are read back in the same sequence through their
 * CREATOR objects, with the count written before the payments.
 */
package ru.melvilor.dmbonus.model.banklimits

import android.os.Parcel
import android.os.Parcelable

data class Installment(
    val priority: Int,
    val period: Period,
    val payments: List<BankLimitPayment>
) : Parcelable {
    /**
     * @suppress
     */
    override fun describeContents() = 0

    /**
     * @suppress
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(priority)
        // The period is written with no marker, so its two fields come right after the priority.
        // Period.CREATOR must read them at this same point.
        period.writeToParcel(dest, flags)
        // The list is written as its size followed by each payment
        dest.writeInt(payments.size)
        for (payment in payments) {
            payment.writeToParcel(dest, flags)
        }
    }

    /**
     * @suppress
     */
    class Creator : Parcelable.Creator<Installment> {
        /**
         * @suppress
         */
        override fun createFromParcel(parcel: Parcel): Installment {
            val priority = parcel.readInt()
            val period = Period.CREATOR.createFromParcel(parcel)
            // For example, a count of 2 reads two payments of int, string, int each.
            val size = parcel.readInt()
            val payments = ArrayList<BankLimitPayment>(size)
            repeat(size) { payments.add(BankLimitPayment.CREATOR.createFromParcel(parcel)) }
            return Installment(priority, period, payments)
        }

        /**
         * @suppress
         */
        override fun newArray(size: Int) = arrayOfNulls<Installment>(size)
    }

    companion object {
        /**
         * @suppress
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Installment> = Creator()
    }
}
