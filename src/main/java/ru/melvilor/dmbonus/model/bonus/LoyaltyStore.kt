/*
 * Holds a store's code, codeNmae, index and optional name, and writes them to an Android Parcel in
 * the order Creator reads them back.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyStore(
    val code: Int,
    val codeNmae: String,
    val index: String,
    val name: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(code)
        writeString(codeNmae)
        writeString(index)
        // name may be null; writeString stores it, and readString returns it as null.
        writeString(name)
    }

    class Creator : Parcelable.Creator<LoyaltyStore> {
        override fun createFromParcel(parcel: Parcel) = LoyaltyStore(
            code = parcel.readInt(),
            codeNmae = parcel.readString()!!,
            index = parcel.readString()!!,
            name = parcel.readString()
        )

        override fun newArray(size: Int): Array<LoyaltyStore?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyStore> = Creator()
    }
}
