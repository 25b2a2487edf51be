/*
 * Passes the colour pair given to bindContent straight through as this delegate's state, ignoring
 * kind, card, content and the selection callback.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate.content

import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.presentation.information.SelectedCardReference
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class ColorModelDelegate(
    resManager: ResourceProvider
) : BonusCardInfoContentDelegate<BonusCardInfoContentDelegate.ColorStateModel>(resManager) {

    override fun bindContent(
        kind: CardKind?,
        card: LoyaltyCardModel?,
        content: LoyaltyBonusContentModel?,
        colorModel: ColorStateModel,
        onSelected: SelectedCardReference
    ) {
        // Republishing an equal pair does not re-emit, because a StateFlow skips values equal to
        // its current one.
        colorModelState.value = colorModel
    }
}
