/*
 * Resolves the family and personal card title strings once, when the mapper is constructed, so
 * later reads return those same strings.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class BonusCardInformationSelectorItemMapper(resourceManager: ResourceProvider) {
    val familyTitle = resourceManager.getString(R.string.cabinet_bonus_card_family)
    val personalTitle = resourceManager.getString(R.string.cabinet_bonus_card_personal)
}
