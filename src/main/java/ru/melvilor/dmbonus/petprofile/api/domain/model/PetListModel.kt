/*
 * Bundles a list of pet profiles with a single bonus-info model.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model

import ru.melvilor.dmbonus.petprofile.api.domain.model.bonus.PetBonusModel

data class PetListModel(
    val list: List<PetConstructorModel>,
    val bonusInfo: PetBonusModel,
)
