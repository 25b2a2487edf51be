/*
 * Carries an optional minimum payment and a buttons flag through a Parcel. The flag is written
 * first and the amount follows as a presence flag plus a double; the creator reads them in that
 * order.
 */
package ru.melvilor.dmbonus.nav.model.product

import android.os.Parcel
import android.os.Parcelable

data class MokkaPaymentInfoArgs(
    val minPayment: Double?,
    val isWithButtons: Boolean
) : Parcelable {

    /**
     * Defaults to no minimum payment and isWithButtons true.
     */
    constructor() : this(minPayment = null, isWithButtons = true)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MokkaPaymentInfoArgs> = MokkaPaymentInfoArgsCreator()
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false; the
        // result uses both fields the data class equals compares.
        return (if (isWithButtons) 1231 else 1237) * 31 + (minPayment?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MokkaPaymentInfoArgs(isWithButtons=$isWithButtons, minPayment=$minPayment)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        writeInt(if (isWithButtons) 1 else 0)
        // Presence flag followed by the value
        if (minPayment == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(minPayment)
        }
    }

    class MokkaPaymentInfoArgsCreator : Parcelable.Creator<MokkaPaymentInfoArgs> {

        override fun newArray(size: Int) = arrayOfNulls<MokkaPaymentInfoArgs>(size)

        override fun createFromParcel(source: Parcel) = with(source) {
            MokkaPaymentInfoArgs(
                isWithButtons = readInt() != 0,
                minPayment = if (readInt() == 0) null else readDouble()
            )
        }
    }
}
