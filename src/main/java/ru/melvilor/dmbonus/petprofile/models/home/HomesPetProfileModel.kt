/*
 * Moves a list of home entries through an Android Parcel and back. The outer model writes a count
 * and then each HomeModel's fields. Its CREATOR reads the count and delegates each entry to
 * HomeModel.CREATOR. A home is three strings plus a required flag, read in the same fixed order.
 */
package ru.melvilor.dmbonus.petprofile.models.home

import android.os.Parcel
import android.os.Parcelable

data class HomesPetProfileModel(
    val list: List<HomeModel>
) : Parcelable {

    data class HomeModel(
        val id: String,
        val name: String,
        val code: String,
        val isRequired: Boolean
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<HomeModel> {

            @JvmField
            val EMPTY = HomeModel("", "", "", false)

            /**
             * The flag travels as an int, so any nonzero value reads back as true; it must stay
             * fourth, after the three strings, to match writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) = HomeModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<HomeModel?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(code)
            writeInt(if (isRequired) 1 else 0)
        }

        override fun describeContents() = 0
    }

    companion object CREATOR : Parcelable.Creator<HomesPetProfileModel> {
        /**
         * Reads the entry count first, then exactly that many HomeModel records, mirroring the
         * count-then-entries layout of writeToParcel below.
         */
        override fun createFromParcel(parcel: Parcel) = HomesPetProfileModel(
            parcel.readInt().let { size ->
                ArrayList<HomeModel>(size).also { list ->
                    repeat(size) { list.add(HomeModel.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        override fun newArray(size: Int): Array<HomesPetProfileModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(list.size)
        list.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents() = 0
}
