/*
 * Wraps the card list use case so it can be passed on as one value.
 */
package ru.melvilor.dmbonus.bonus.domain.usecase

internal class LoyaltyCardListUseCaseHolder(
    val getLoyaltyCardListUseCase: GetLoyaltyCardListUseCase,
)
