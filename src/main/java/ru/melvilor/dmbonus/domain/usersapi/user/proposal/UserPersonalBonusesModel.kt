/*
 * Holds a product's bonus amount and its state: no bonus, bonus unselected, or bonus selected.
 */
package ru.melvilor.dmbonus.domain.usersapi.user.proposal

data class UserPersonalBonusesModel(
    val idProduct: String,
    val bonus: Double,
    val kind: TypeModel
) {

    sealed interface TypeModel {
        object NoBonus: TypeModel
        object BonusUnselected: TypeModel
        object BonusSelected: TypeModel
    }

}
