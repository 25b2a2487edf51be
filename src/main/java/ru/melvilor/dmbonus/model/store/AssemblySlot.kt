/*
 * Holds an optional from value and code, and implements Parcelable so an instance can be placed in
 * an Android Bundle or Intent.
 */
package ru.melvilor.dmbonus.model.store

import android.os.Parcel
import android.os.Parcelable

data class AssemblySlot(val from: String? = null, val code: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The private constructor reads from and then code in this same order, so both must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssemblySlot> {
            // Delegates to the private Parcel constructor.
            override fun createFromParcel(parcel: Parcel) = AssemblySlot(parcel)
            override fun newArray(size: Int): Array<AssemblySlot?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )
}
