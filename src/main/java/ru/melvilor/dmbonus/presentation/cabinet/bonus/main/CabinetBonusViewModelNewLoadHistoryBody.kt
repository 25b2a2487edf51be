/*
 * Loads one page of personal-card operations, plus the same page for the family card only when
 * family cards are enabled, one exists and persanalCardIsFamily is false; otherwise the second
 * value is null.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse

internal suspend fun CabinetBonusViewModelNew.loadHistoryBody(page: Int): Pair<LoyaltyOperationsResponse, LoyaltyOperationsResponse?> = Pair(
        loyaltyInteractor.getOperations(page, personalCard),
    if (dmPreferences.isFamilyCardEnabled() && hasFamilyCard && !persanalCardIsFamily) loyaltyInteractor.getOperations(page, familyCard) else null
)
