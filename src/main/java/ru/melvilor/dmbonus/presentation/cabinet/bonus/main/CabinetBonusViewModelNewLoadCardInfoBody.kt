/*
 * Fetches loyalties with cards and marked entries expanded, then picks the first card flagged main
 * and the first flagged family, returning both with the full response.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

import java.util.EnumSet

import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand

internal suspend fun CabinetBonusViewModelNew.loadCardInfoBody(): Triple<LoyaltyCard, LoyaltyCard?, LoyaltiesResponse> {
    val response = loyaltyInteractor.getLoyalties(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)).e() as LoyaltiesResponse
    val cards = response.loyaltyCards
    val familyCard = cards.firstOrNull { it.flags.contains(LoyaltyCard.FLAG_FAMILY) }
    // A missing main card throws, while a missing family card just yields null in the second slot.
    val personalCard = cards.firstOrNull { it.flags.contains(LoyaltyCard.FLAG_MAIN) } ?: throw Exception("user card not found!")
    return Triple(personalCard, familyCard, response)
}
