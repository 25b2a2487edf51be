/*
 * Holds a payment value with its unit string and a priority, and converts it to and from an
 * Android Parcel. Installment writes each payment through writeToParcel and reads it back through
 * CREATOR, so both sides depend on the three fields keeping this order.
 */
package ru.melvilor.dmbonus.model.banklimits

import android.os.Parcel
import android.os.Parcelable

data class BankLimitPayment(
    val value: Int,
    val unit: String,
    val priority: Int
) : Parcelable {
    /**
     * @suppress
     */
    override fun describeContents() = 0

    /**
     * @suppress
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order int, string, int must match the argument order read in
        // Creator.createFromParcel.
        dest.writeInt(value)
        dest.writeString(unit)
        dest.writeInt(priority)
    }

    /**
     * @suppress
     */
    class Creator : Parcelable.Creator<BankLimitPayment> {
        /**
         * @suppress
         */
        override fun createFromParcel(parcel: Parcel) = BankLimitPayment(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt()
        )

        /**
         * @suppress
         */
        override fun newArray(size: Int) = arrayOfNulls<BankLimitPayment>(size)
    }

    companion object {
        /**
         * @suppress
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BankLimitPayment> = Creator()
    }
}
