/*
 * Resolves the inactive-bonus explanation text through the resource provider when the object is
 * constructed. The two mapper parameters are plain constructor arguments and are not stored.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.delegate

import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.BonusViewMapper
import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.CardAnnounceMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class BonusInactiveDelegate(
    cardBonusMapper: BonusViewMapper,
    cardAnnounceMapper: CardAnnounceMapper,
    val resManager: ResourceProvider
) {

    /**
     * Evaluated once during initialization, so every later read returns the same string.
     */
    val inactiveExplainText = resManager.getString(R.string.bonus_inactive_explain)

}
