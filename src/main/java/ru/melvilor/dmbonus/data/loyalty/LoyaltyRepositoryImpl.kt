/*
 * Implements the loyalty repository over the user and UI network APIs. observeCard, getCardQr and
 * getCardBalance first fetch a token from TokenRepository, then hand it to small Function objects
 * that take the repository itself and reach usersLoyaltiesApi through it, which is why the APIs
 * are public fields. Card loading passes optional expand fields as one comma-joined string run
 * through toRuLower, while UI content calls are suspend functions with fixed namespace keys.
 */
package ru.melvilor.dmbonus.data.loyalty

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.EnumSet
import ru.melvilor.dmbonus.data.bonus.ModernCartContentClickableCashbackResponseToModernCartContentClickableCashbackModelMapper
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyRepository
import ru.melvilor.dmbonus.domain.loyalty.model.LoyaltyState
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.CartWriteAllBonusModel
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR
import ru.melvilor.dmbonus.network.ui.UiApiV1
import ru.melvilor.dmbonus.network.ui.UiApiV2
import ru.melvilor.dmbonus.network.users.UsersLoyaltiesApi
import ru.melvilor.dmbonus.preferences.AppPreferences

class LoyaltyRepositoryImpl(
    val tokenRepository: TokenRepository,
    val uiApiV2: UiApiV2,
    val uiApiV1: UiApiV1,
    val usersLoyaltiesApi: UsersLoyaltiesApi,
    val dmPreferences: AppPreferences,
    val cartWriteAllBonusResponseMapper: ModernCartContentClickableCashbackResponseToModernCartContentClickableCashbackModelMapper,
) : LoyaltyRepository {

    /**
     * Reads the cart bonus content; a missing label or info, or a missing title or description,
     * becomes an empty string in the model.
     */
    override suspend fun syncLoyalty(): CartWriteAllBonusModel {
        val response = uiApiV2.getCartContentBonus("namespace:cart")
        val cartWriteAllBonuses = response.cartWriteAllBonuses
        return CartWriteAllBonusModel(
            cartWriteAllBonuses.label?.title ?: "",
            cartWriteAllBonuses.info?.title ?: "",
            cartWriteAllBonuses.info?.description ?: "",
        )
    }

    override fun loadCard(cardId: String, extraFields: EnumSet<LoyaltyCardExpand>?): Single<LoyaltyCard> {
        // A null set sends null; otherwise the enum names are joined in declaration order, so two
        // constants become "A,B" before toRuLower is applied.
        return usersLoyaltiesApi.getLoyalty(
            cardId,
            extraFields?.joinToString(separator = ",")?.toRuLower(),
        )
    }

    override fun loadLoyalties(extraFields: EnumSet<LoyaltyCardExpand>?): Single<LoyaltiesResponse> {
        return usersLoyaltiesApi.getLoyalties(
            extraFields?.joinToString(separator = ",")?.toRuLower(),
        )
    }

    /**
     * Pages are fixed at 10 operations each, and page is passed through unchanged.
     */
    override fun loadCardsPage(page: Int, cardId: String, extraFields: EnumSet<LoyaltyCardExpand>?) =
        usersLoyaltiesApi.getLoyaltyOperations(
            cardId,
            extraFields?.joinToString(separator = ",")?.toRuLower(),
            10,
            page,
        )

    /**
     * Token, then add-card post, then the "ok" check; an error anywhere in the chain is handed to
     * LoyaltyErrorMapper instead of failing the Single.
     */
    override fun observeCard(cardId: String): Single<LoyaltyState> =
        tokenRepository.getTokenSingle()
            .flatMap(AddLoyaltyFunction(this, cardId))
            .map(AddLoyaltyResponseMapper)
            .onErrorResumeNext(LoyaltyErrorMapper)

    override fun getCardsCache(): Single<LoyaltyQR> = Single.fromCallable(LoyaltyQrCallable(this))

    override fun getCardQr(cftId: String): Single<LoyaltyQR> {
        return tokenRepository.getTokenSingle()
            .flatMap(LoyaltyQrFunction(this, cftId))
            .doOnSuccess(LoyaltyQrConsumer)
    }

    override suspend fun loadAboutBonus() =
        uiApiV2.getAboutBonusCardContent("namespace:bonus")

    override suspend fun loadAboutBonusCached() =
        uiApiV1.getBonusFaqSuspend("category:bonus")

    /**
     * Gets a token and completes when deleteLoyalty for cardId completes.
     */
    override fun getCardBalance(cardId: String): Completable =
        tokenRepository.getTokenSingle()
            .flatMapCompletable(DeleteLoyaltyFunction(this, cardId))
}
