package ru.melvilor.dmbonus.bonus.presentation.add.interactor

import ru.melvilor.dmbonus.bonus.domain.usecase.GetLoyaltyCardListUseCase
import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardUseCase

/**
 * Интерактор бонусной карты
 */
class LoyaltyCardInteractor(
    val getLoyaltyCardListUseCase: GetLoyaltyCardListUseCase,
    val sendLoyaltyCardUseCase: LoyaltyCardUseCase
)
