/*
 * Moves a list of food entries through an Android Parcel and back. The outer model writes a count
 * and then each FoodModel's own fields. Its CREATOR reads the count and hands each entry to
 * FoodModel.CREATOR. Reads must follow the exact order of writes, since a Parcel holds no field
 * names.
 */
package ru.melvilor.dmbonus.petprofile.models.food

import android.os.Parcel
import android.os.Parcelable

data class FoodPetProfileModel(
    val list: List<FoodModel>
) : Parcelable {
    data class FoodModel(
        val id: String,
        val name: String,
        val code: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<FoodModel> {
            /**
             * Reads id, name and code in the order writeToParcel wrote them; a null string read
             * here throws NullPointerException through !!.
             */
            override fun createFromParcel(parcel: Parcel) = FoodModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FoodModel?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(code)
        }

        override fun describeContents() = 0
    }

    companion object CREATOR : Parcelable.Creator<FoodPetProfileModel> {
        /**
         * Example: two foods are stored as the int 2 followed by six strings, so repeat runs twice
         * and each pass consumes three strings.
         */
        override fun createFromParcel(parcel: Parcel) = FoodPetProfileModel(
            parcel.readInt().let { size ->
                ArrayList<FoodModel>(size).also { list ->
                    repeat(size) { list.add(FoodModel.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        override fun newArray(size: Int): Array<FoodPetProfileModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(list.size)
        list.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents() = 0
}
