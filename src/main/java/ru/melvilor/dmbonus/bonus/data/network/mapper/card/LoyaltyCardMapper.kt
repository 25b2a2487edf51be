/*
 * Builds a LoyaltyCardModel from a possibly null LoyaltyCardResponse, so missing strings become
 * empty and a missing deletion flag becomes false. The card kind comes from the flags list and the
 * state comes from the state string. The balance is delegated to LoyaltyBalanceMapper, and the
 * marked block is flattened into a LoyaltyCardMarkedModel whose dates are parsed by DateUtils2.
 * The mapper keeps no state between calls.
 */
package ru.melvilor.dmbonus.bonus.data.network.mapper.card

import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.bonus.data.network.mapper.LoyaltyBalanceMapper
import ru.melvilor.dmbonus.bonus.data.network.model.response.card.LoyaltyCardResponse
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.CardState
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardMarkedModel
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.utils.time.DateUtils2

class LoyaltyCardMapper {

    fun toLoyaltyCard(response: LoyaltyCardResponse?): LoyaltyCardModel {
        val id = response?.id.orEmpty()
        val pan = response?.pan.orEmpty()

        val numberCard = response?.code
        val description = numberCard.orEmpty()

        // The parser is called only when a date is present, so a null lastUsed stays null.
        val lastUsed = response?.lastUsed?.let(DateUtils2::parseIsoDateTime)
        // Comparing with true turns a null response or a null flag into false.
        val canBeDeleted = response?.isCanDeleted == true

        val isPersonal = response.containsAllCards("main")
        val isFamily = response.containsAllCards("family")
        val isBoth = response.containsAllCards("main", "family")

        // Full must be checked first because a card flagged both main and family also satisfies
        // isPersonal. For example, flags [main, family] give Full, [family] gives Family, and no
        // matching flag gives a null type.
        val card = when {
            isBoth -> {
                CardKind.Full
            }

            isPersonal -> {
                CardKind.Personal
            }

            isFamily -> {
                CardKind.Family
            }

            else -> {
                null
            }
        }

        val balance = LoyaltyBalanceMapper.toModel(response?.balance)
        // Null, unrecognised or differently cased state strings all map to CardState.Unknown.
        val state = when (response?.state) {
            "active" -> {
                CardState.Active
            }

            "blocked" -> {
                CardState.Blocked
            }

            "restricted" -> {
                CardState.Restricted
            }

            else -> {
                CardState.Unknown
            }
        }

        // A null marked block still yields a model: each field passes null into orZero,
        // toLongOrZero or orEmpty, and both dates stay null.
        val marked = response?.marked
        val cardMarked = LoyaltyCardMarkedModel(
            amount = marked?.amount.orZero(),
            idOperation = marked?.operationId.toLongOrZero(),
            idPromotion = marked?.promotionId.toLongOrZero(),
            idRestriction = marked?.restrictionId.orEmpty(),
            activationDate = marked?.activationDate?.let(DateUtils2::parseIsoDateTime),
            expirationDate = marked?.expirationDate?.let(DateUtils2::parseIsoDateTime),
        )

        return LoyaltyCardModel(
            id = id,
            pan = pan,
            code = description,
            usedDate = lastUsed,
            isCanDeleted = canBeDeleted,
            type = card,
            balance = balance,
            state = state,
            marked = cardMarked
        )
    }

    /**
     * True only when the flags list exists and contains every given name. Extra flags do not
     * matter, and a null response or null list gives false.
     */
    private fun LoyaltyCardResponse?.containsAllCards(vararg cards: String): Boolean {
        return this?.flags?.containsAll(cards.toList()) == true
    }
}
