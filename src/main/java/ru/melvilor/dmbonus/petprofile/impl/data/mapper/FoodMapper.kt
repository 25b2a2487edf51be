/*
 * Turns the food entries of a pet response into domain PetFood objects through a companion
 * function.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.mapper

import ru.melvilor.dmbonus.petprofile.api.domain.model.food.PetFood
import ru.melvilor.dmbonus.petprofile.impl.data.model.FoodPetProfileResponse

class FoodMapper {

    companion object {
        /**
         * A null list returns an empty list, while a null element still yields a PetFood with
         * three empty strings, so the output has as many items as the input.
         */
        internal fun toFoodList(list: List<FoodPetProfileResponse.Food?>?): List<PetFood> {
            return list?.map {
                PetFood(
                    id = it?.id ?: "",
                    name = it?.name ?: "",
                    code = it?.code ?: "",
                )
            } ?: emptyList()
        }
    }

}
