/*
 * Builds the QR items for the user's loyalty cards. It refreshes the interactor's stored
 * loyalties, finds the personal and family cards, then gets each card's QR, falling back to stored
 * copies. Identical personal and family QRs collapse into one combined item; otherwise separate
 * items are made. Family items are dropped when family cards are disabled, and any item with a
 * blank code is dropped.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

import java.util.EnumSet

import loyalty.LoyaltyCardType
import loyalty.LoyaltyQrItem

import cards.CardTypes

import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR

internal suspend fun CabinetBonusViewModelNew.loadQrCodesBody(): List<LoyaltyQrItem> {
    val interactor = loyaltyInteractor
    try {
        interactor.loyalties = interactor.api.getLoyalties("self", EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)).e()
    } catch (e: Exception) {
        // on failure the previously loaded loyalties are used
    }

    // the last card carrying each flag wins
    var personalCard: LoyaltyCard? = null
    var familyCard: LoyaltyCard? = null
    val cards = interactor.loyalties?.loyaltyCards
    if (cards != null) {
        for (card in cards) {
            if (card.flags.contains(LoyaltyCard.FLAG_MAIN)) personalCard = card
            if (card.flags.contains(LoyaltyCard.FLAG_FAMILY)) familyCard = card
        }
    }

    // a stored family QR is stale once the user has no family card
    if (personalCard != null && familyCard == null) {
        interactor.storage.remove("FAMILY_LOYALTY_QR")
    }

    // Fallback order is fetched QR, then stored personal QR, then EMPTY; with no personal card no
    // QR request is made.
    val personalQr: LoyaltyQR = (if (personalCard == null) null else interactor.getQr(personalCard, LoyaltyCardType.PERSONAL).e())
        ?: interactor.storage.getPersonalQr()
        ?: LoyaltyQR.EMPTY

    var familyQr: LoyaltyQR? = null
    if (familyCard != null) {
        // the family card may be the personal card itself
        familyQr = if (familyCard.pan == personalCard?.pan) personalQr else interactor.getQr(familyCard, LoyaltyCardType.FAMILY).e()
    }
    if (familyQr == null) {
        familyQr = interactor.storage.getObject(LoyaltyQR::class, "FAMILY_LOYALTY_QR")
    }

    // When the family card shares the personal pan, familyQr is the personalQr object itself, so
    // this holds and a single PERSONAL_FAMILY item results.
    val list = if (personalQr == familyQr) {
        listOf(LoyaltyQrItem(CardTypes.CardKind.PERSONAL_FAMILY, personalQr))
    } else {
        val items = ArrayList<LoyaltyQrItem>()
        items.add(LoyaltyQrItem(CardTypes.CardKind.PERSONAL, personalQr))
        if (familyQr != null) items.add(LoyaltyQrItem(CardTypes.CardKind.FAMILY, familyQr))
        items
    }

    // Only FAMILY kind is filtered here, so a combined PERSONAL_FAMILY item is kept even when
    // family cards are disabled.
    return list.filter { dmPreferences.isFamilyCardEnabled() || it.kind != CardTypes.CardKind.FAMILY }
        .filter { !it.qr.code.isBlank() }
}
