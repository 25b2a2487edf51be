/*
 * Holds one product's personal bonus amount, an optional month, and a selection state chosen from
 * three singleton variants.
 */
package ru.melvilor.dmbonus.domain.usersapi.proposal

import java.util.Date

data class UserPersonalBonusesModel(
    val idProduct: String,
    val bonus: Double,
    val kind: TypeModel,
    val monthDate: Date?
) {

    sealed interface TypeModel {

        object BonusUnselected : TypeModel

        object BonusSelected : TypeModel

        object NoBonus : TypeModel

    }

}
