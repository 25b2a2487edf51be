/*
 * Lists four kinds of A/B details content and makes them Parcelable by writing only the constant's
 * name.
 */
package ru.melvilor.dmbonus.debugmenu.api.model

import android.os.Parcel
import android.os.Parcelable

enum class AbDetailsContentType(): Parcelable {

    SIGMA_FLAGS,
    UNLEASH_FLAGS,
    SIGMA_EXPERIMENTS,
    SIGMA_UNLEASH_MERGED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Because only the name is stored, renaming a constant stops older parcels from being read
        // back.
        dest.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<AbDetailsContentType> {

        override fun createFromParcel(parcel: Parcel): AbDetailsContentType {
            // valueOf throws IllegalArgumentException when the name matches no constant, and !!
            // throws when the string read is null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AbDetailsContentType?> {
            return arrayOfNulls(size)
        }
    }

}
