/*
 * Wraps a parcelable list of pet types. Each type carries an id, name and code, together with the
 * field, food and home options that belong to it.
 */
package ru.melvilor.dmbonus.domain.petprofile.types.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.petprofile.fields.FieldsPetProfileModel
import ru.melvilor.dmbonus.domain.petprofile.food.model.FoodPetProfileModel
import ru.melvilor.dmbonus.domain.petprofile.homes.model.HomesPetProfileModel

@Parcelize
data class TypesPetProfileModel(
    val list: List<TypeModel>
) : Parcelable {

    @Parcelize
    data class TypeModel(
        val id: String,
        val name: String,
        val code: String,
        val fields: List<FieldsPetProfileModel.FieldModel>,
        val food: List<FoodPetProfileModel.FoodModel>,
        val home: List<HomesPetProfileModel.HomeModel>
    ) : Parcelable {
        companion object {
            /**
             * Blank strings and three empty lists give a non-null placeholder type that has no
             * options.
             */
            val EMPTY = TypeModel("", "", "", emptyList(), emptyList(), emptyList())
        }
    }
}
