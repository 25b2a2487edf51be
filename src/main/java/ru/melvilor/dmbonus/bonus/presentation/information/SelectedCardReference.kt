package ru.melvilor.dmbonus.bonus.presentation.information

import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel

/**
 * What the content delegates call when the user picks another card kind: the kind and the card of
 * that kind (null when the content has none). The view model rebinds and reloads the history.
 */
typealias SelectedCardReference = (CardKind?, LoyaltyCardModel?) -> Unit
