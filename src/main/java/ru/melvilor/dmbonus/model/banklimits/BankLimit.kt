/*
 * Stores a named bank limit with integer min and max bounds and a list of installments, and writes
 * it to and rebuilds it from an Android Parcel. Parcel values are positional, so writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. Each nested installment is
 * written and read by Installment's own parcel methods.
 */
package ru.melvilor.dmbonus.model.banklimits

import android.os.Parcel
import android.os.Parcelable

data class BankLimit(
    val name: String,
    val min: Int,
    val max: Int,
    val installments: List<Installment>
) : Parcelable {
    /**
     * @suppress
     */
    override fun describeContents() = 0

    /**
     * @suppress
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order of name, min, max, then the list must stay the same as the read order in
        // createFromParcel.
        dest.writeString(name)
        dest.writeInt(min)
        dest.writeInt(max)
        // The list is written as its size followed by each installment
        dest.writeInt(installments.size)
        for (installment in installments) {
            installment.writeToParcel(dest, flags)
        }
    }

    /**
     * @suppress
     */
    class Creator : Parcelable.Creator<BankLimit> {
        /**
         * @suppress
         */
        override fun createFromParcel(parcel: Parcel): BankLimit {
            // The !! throws a NullPointerException if the parcel yields a null string at this
            // position.
            val name = parcel.readString()!!
            val min = parcel.readInt()
            val max = parcel.readInt()
            // This count sets the list capacity and how many installments are read; a count of
            // zero gives an empty list.
            val size = parcel.readInt()
            val installments = ArrayList<Installment>(size)
            repeat(size) { installments.add(Installment.CREATOR.createFromParcel(parcel)) }
            return BankLimit(name, min, max, installments)
        }

        /**
         * @suppress
         */
        override fun newArray(size: Int) = arrayOfNulls<BankLimit?>(size)
    }

    companion object {
        /**
         * @suppress
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BankLimit> = Creator()
    }
}
