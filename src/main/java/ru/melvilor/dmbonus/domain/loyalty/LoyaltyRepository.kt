/*
 * Contract for loyalty data: card balance, QR codes, single cards, paged card operations, loyalty
 * lists and bonus information. Some members return RxJava Completable or Single and others are
 * suspend functions, so each member is called either by subscribing or from a coroutine.
 * Card-loading members take a nullable EnumSet of LoyaltyCardExpand.
 */
package ru.melvilor.dmbonus.domain.loyalty

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.EnumSet

import ru.melvilor.dmbonus.domain.loyalty.model.LoyaltyState
import ru.melvilor.dmbonus.model.bonus.AboutBonusCard
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion

interface LoyaltyRepository {

    /**
     * Completable carries no value, so callers learn only whether the call completed or failed.
     */
    fun getCardBalance(id: String): Completable

    fun getCardQr(cardId: String): Single<LoyaltyQR>

    fun getCardsCache(): Single<LoyaltyQR>

    suspend fun loadAboutBonus(): AboutBonusCard

    suspend fun loadAboutBonusCached(): List<OrderFaqQuestion>

    fun loadCard(id: String, expands: EnumSet<LoyaltyCardExpand>?): Single<LoyaltyCard>

    fun loadCardsPage(
        pageNum: Int,
        cardType: String,
        expands: EnumSet<LoyaltyCardExpand>?
    ): Single<LoyaltyOperationsResponse>

    fun loadLoyalties(expands: EnumSet<LoyaltyCardExpand>?): Single<LoyaltiesResponse>

    /**
     * Single emits one LoyaltyState or an error, not a continuing stream of updates.
     */
    fun observeCard(id: String): Single<LoyaltyState>

    suspend fun syncLoyalty(): Any?

    public enum class LoyaltyCardScope {
        // QrCardWrapper uses this scope to tag which kind of card a QR belongs to.
        PERSONAL,
        FAMILY,
        PERSONAL_FAMILY
    }
}
