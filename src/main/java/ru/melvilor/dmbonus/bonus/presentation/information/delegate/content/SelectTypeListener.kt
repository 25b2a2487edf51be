package ru.melvilor.dmbonus.bonus.presentation.information.delegate.content

import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind

/** Called with the card kind of the segment the user picked in the selector. */
typealias SelectTypeListener = (CardKind) -> Unit
