/*
 * Pet bonus state: optional title-and-description info, plus a flag for an empty pet list.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.bonus

data class PetBonusModel(
    val info: InfoModel?,
    val isPetsEmpty: Boolean,
) {
    data class InfoModel(
        val title: String,
        val description: String,
    )
}
