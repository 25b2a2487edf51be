/*
 * Moves a list of pet types through an Android Parcel and back, where each type carries nested
 * lists of field, food and home entries. TypeModel writes three strings and then each list as a
 * count followed by its entries. It delegates each entry to the nested model's writeToParcel and
 * reads it back through that model's CREATOR. The outer model wraps this in one more
 * count-prefixed loop, so the whole tree must be read in exactly the order it was written.
 */
package ru.melvilor.dmbonus.petprofile.models.type

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.petprofile.models.BackClickHandler
import ru.melvilor.dmbonus.petprofile.models.field.FieldsPetProfileModel
import ru.melvilor.dmbonus.petprofile.models.food.FoodPetProfileModel
import ru.melvilor.dmbonus.petprofile.models.home.HomesPetProfileModel

data class TypesPetProfileModel(
    val list: List<TypeModel>
) : Parcelable {

    data class TypeModel(
        val id: String,
        val name: String,
        val code: String,
        val fields: List<FieldsPetProfileModel.FieldModel>,
        val food: List<FoodPetProfileModel.FoodModel>,
        val home: List<HomesPetProfileModel.HomeModel>
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<TypeModel> {

            @JvmField
            val EMPTY = TypeModel("", "", "", listOf(), listOf(), listOf())

            /**
             * Read order is id, name, code, then the fields, food and home lists, each prefixed by
             * its size, matching writeToParcel. Example: one field, no food and two homes are
             * stored as 1, one field record, 0, 2, then two home records.
             */
            override fun createFromParcel(parcel: Parcel) = TypeModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<FieldsPetProfileModel.FieldModel>(size).also { list ->
                        repeat(size) {
                            list.add(FieldsPetProfileModel.FieldModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<FoodPetProfileModel.FoodModel>(size).also { list ->
                        repeat(size) {
                            list.add(FoodPetProfileModel.FoodModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<HomesPetProfileModel.HomeModel>(size).also { list ->
                        repeat(size) {
                            list.add(HomesPetProfileModel.HomeModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<TypeModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * True only when code exactly equals BackClickHandler.DOG.value or
         * BackClickHandler.CAT.value.
         */
        fun isDogOrCat() = code == BackClickHandler.DOG.value ||
            code == BackClickHandler.CAT.value

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeString(name)
            writeString(code)
            writeInt(fields.size)
            fields.forEach { it.writeToParcel(this, flags) }
            writeInt(food.size)
            food.forEach { it.writeToParcel(this, flags) }
            writeInt(home.size)
            home.forEach { it.writeToParcel(this, flags) }
        }

        override fun describeContents() = 0
    }

    companion object CREATOR : Parcelable.Creator<TypesPetProfileModel> {
        /**
         * Reads the type count, then rebuilds each TypeModel; each one consumes all of its nested
         * lists before the next type begins.
         */
        override fun createFromParcel(parcel: Parcel) = TypesPetProfileModel(
            parcel.readInt().let { size ->
                ArrayList<TypeModel>(size).also { list ->
                    repeat(size) { list.add(TypeModel.CREATOR.createFromParcel(parcel)) }
                }
            },
        )

        override fun newArray(size: Int): Array<TypesPetProfileModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(list.size)
        list.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents() = 0
}
