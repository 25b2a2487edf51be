package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import ru.melvilor.dmbonus.model.bonus.LoyaltyCard

/**
 * What a card's merge button runs on its card: BonusDeletePresenter's askJoin.
 */
typealias LoyaltyCardDeleteAction = (LoyaltyCard) -> Unit
