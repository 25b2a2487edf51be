/*
 * Wraps the single alias string used to open the raffle screen. The alias is written to a Parcel
 * as one string and read back the same way.
 */
package ru.melvilor.dmbonus.battlepass.api.navigation.model

import android.os.Parcel
import android.os.Parcelable

class InitScreenArgument(

    val alias: String

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(alias)
    }

    companion object CREATOR : Parcelable.Creator<InitScreenArgument> {
        /**
         * Throws if the parcel yields null, since alias is non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            InitScreenArgument(
                alias = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<InitScreenArgument>(size)
    }
}
