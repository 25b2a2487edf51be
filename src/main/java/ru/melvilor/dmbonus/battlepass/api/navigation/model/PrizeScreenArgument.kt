/*
 * Parcelable argument for the prize screen that holds alias and code. writeToParcel writes them in
 * that order.
 */
package ru.melvilor.dmbonus.battlepass.api.navigation.model

import android.os.Parcel
import android.os.Parcelable

class PrizeScreenArgument(

    val alias: String,

    val code: String

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            writeString(alias)
            writeString(code)
        }
    }

    companion object CREATOR : Parcelable.Creator<PrizeScreenArgument> {

        /**
         * These reads must mirror the write order. Swapping the two lines would exchange alias and
         * code without any error, since both are strings.
         */
        override fun createFromParcel(parcel: Parcel) =
            PrizeScreenArgument(
                alias = parcel.readString()!!,
                code = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<PrizeScreenArgument>(size)
    }
}
