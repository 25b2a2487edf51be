/*
 * Bundles a pet type code with an ordered list of conditions into one Parcelable. The list is
 * stored as a count followed by each condition's fields in sequence.
 */
package ru.melvilor.dmbonus.petprofile.api.nav.model

import android.os.Parcel
import android.os.Parcelable

class PetHealthConditionsArgs(
    val petTypeCode: String,
    val list: ArrayList<PetConditionArgs>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(petTypeCode)
        // The size prefix tells the reader how many condition records follow, so an empty list
        // writes just 0 and reads back as an empty ArrayList.
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<PetHealthConditionsArgs> {
            override fun createFromParcel(parcel: Parcel): PetHealthConditionsArgs {
                val petTypeCode = parcel.readString()!!
                val listSize = parcel.readInt()
                val list = ArrayList<PetConditionArgs>(listSize).also {
                    // List(listSize) calls the creator in index order, so three written records
                    // come back at indices 0, 1 and 2.
                    List(listSize) {
                        PetConditionArgs.CREATOR.createFromParcel(parcel)
                    }.forEach { condition ->
                        it.add(condition)
                    }
                }
                return PetHealthConditionsArgs(
                    petTypeCode = petTypeCode,
                    list = list
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<PetHealthConditionsArgs>(size)
        }
    }
}
