package ru.melvilor.dmbonus.domain.loyalty

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.h
import io.reactivex.rxjava3.internal.operators.single.k
import io.reactivex.rxjava3.internal.operators.single.l
import io.reactivex.rxjava3.internal.operators.single.r

import java.util.EnumSet

import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand

/**
 * Some methods return Rx Single types and others are suspend functions, so callers must use the
 * matching style for each call.
 */
interface LoyaltyRepository {

    fun getCardBalance(id: String): k

    fun getCardQr(cardId: String): h

    fun getCardsCache(): l

    suspend fun loadAboutBonus(): Any?

    suspend fun loadAboutBonusCached(): Any?

    fun loadCard(id: String, expands: EnumSet<LoyaltyCardExpand>?): Single<LoyaltyCard>

    fun loadCardsPage(
        pageNum: Int,
        cardType: String,
        expands: EnumSet<LoyaltyCardExpand>?
    ): Single<*>

    fun loadLoyalties(expands: EnumSet<LoyaltyCardExpand>?): Single<LoyaltiesResponse>

    fun observeCard(id: String): r

    suspend fun syncLoyalty(): Any?

    public enum class LoyaltyCardScope {
        PERSONAL,
        FAMILY,
        PERSONAL_FAMILY
    }
}
