/*
 * Makes a single redirect URL parcelable by hand. writeToParcel stores the string, and Creator
 * reads it back in the same position.
 */
package ru.melvilor.dmbonus.model.mokka

import android.os.Parcel
import android.os.Parcelable

data class MokkaRequest(
        val redirectUrl: String

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(redirectUrl)
    }

    class Creator : Parcelable.Creator<MokkaRequest> {
        override fun createFromParcel(parcel: Parcel): MokkaRequest {
            // The !! holds because writeToParcel always writes the non-null redirectUrl here; a
            // parcel without a string at this position would throw.
            return MokkaRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MokkaRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MokkaRequest> = Creator()
    }
}
