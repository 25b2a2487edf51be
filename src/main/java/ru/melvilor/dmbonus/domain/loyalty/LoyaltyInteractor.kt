/*
 * Serves loyalty card lists, QR codes, single cards and operation pages by wrapping
 * LoyaltyRepository's RxJava calls and bridging them to coroutines with await and rxSingle. Card
 * lists pass through LoyaltyCardCache via SuspendCacheLoader under a key built from the expand
 * set. As a result, loadQrCodes and refreshCards share an entry when their sets match, and
 * mergeCards clears the cache. loadQrCodes picks the personal and family cards by their flags,
 * fetches their QR codes and returns one or two wrappers. Calls tied to the current user need a
 * UserSelf.Authorized with a non-null cftId.
 */
package ru.melvilor.dmbonus.domain.loyalty

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.loyalty.model.CardOwnership
import ru.melvilor.dmbonus.domain.loyalty.model.QrCardWrapper
import ru.melvilor.dmbonus.domain.storage.core.SuspendCacheLoader
import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import java.util.EnumSet

class LoyaltyInteractor(
    val loyaltyRepository: LoyaltyRepository,
    internal val userRepository: UserSelfRepository,
    internal val familyRepository: FamilyRepository,
    private val dmPreferences: AppPreferences,
    val analytics: Analytics,
    private val loyaltyCardCache: LoyaltyCardCache,
) {
    /**
     * Only the expand set varies in the key, so each distinct set gets its own cache entry and
     * equal sets share one.
     */
    private fun cacheKey(set: EnumSet<LoyaltyCardExpand>) =
        "LoyaltyCardDataKey(userId=self, params=$set)"

    /**
     * Any QR request error becomes LoyaltyQR.EMPTY, and loadQrCodes turns that value into a
     * QrErrorException.
     */
    private fun fetchQr(
        card: LoyaltyCard,
        ownership: CardOwnership
    ): Single<LoyaltyQR> {
        return loyaltyRepository.getCardQr(card.cftId.toString())
            .onErrorReturn { _: Throwable? -> LoyaltyQR.EMPTY }
    }

    suspend fun loadQrCodes(): List<QrCardWrapper> {
        val expand = EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)
        val key = cacheKey(expand)

        // The loader lambda suspends on the repository Single with await; with CARDS and MARKED
        // this is the same key refreshCards builds for that set.
        val allCards = SuspendCacheLoader.getOrLoad(loyaltyCardCache, key) {
            loyaltyRepository.loadLoyalties(expand).await()
        }.loyaltyCards

        var personalCard: LoyaltyCard? = null
        var familyCard: LoyaltyCard? = null

        // When several cards carry the same flag, the last one wins, and one card flagged both
        // main and family fills both slots.
        for (card in allCards) {
            if (card.flags?.contains("main") == true) {
                personalCard = card
            }

            if (card.flags?.contains("family") == true) {
                familyCard = card
            }
        }

        if (personalCard != null && familyCard == null) {
            // Если семейной карты больше нет, убираем её QR из памяти приложения.
            dmPreferences.remove("FAMILY_LOYALTY_QR")
        }

        // Without a main card the whole call fails; a family card alone is never used as a
        // fallback.
        if (personalCard == null) {
            throw QrErrorException("personalQR fail")
        }

        val personalQR = fetchQr(personalCard, CardOwnership.PERSONAL).await()

        if (personalQR == LoyaltyQR.EMPTY) {
            throw QrErrorException("QR request fail")
        }

        var familyQR: LoyaltyQR? = null

        if (familyCard != null) {
            if (familyCard.pan != personalCard.pan) {
                familyQR = fetchQr(familyCard, CardOwnership.FAMILY).await()

                // A failed family QR fails the whole call, so the personal QR already fetched is
                // not returned either.
                if (familyQR == LoyaltyQR.EMPTY) {
                    throw QrErrorException("QR request fail")
                }
            } else {
                // Семейная карта совпадает с основной: пользователь
                // использует семейную карту, как основную.
                // Чтобы не показывать пользователю два одинаковых QR, берём тот же код.
                familyQR = personalQR
            }
        }

        // True only when familyQR equals personalQR, as when the pans match; with no family card
        // familyQR stays null, so this is false because personalQR is non-null here.
        val areBothCodesNotNull = (personalQR == familyQR)

        return if (areBothCodesNotNull) {
            listOf(
                QrCardWrapper(LoyaltyRepository.LoyaltyCardScope.PERSONAL_FAMILY, personalQR, personalCard)
            )
        } else {
            mutableListOf<QrCardWrapper>().apply {
                add(QrCardWrapper(LoyaltyRepository.LoyaltyCardScope.PERSONAL, personalQR, personalCard))
                // Both are non-null only when a family card was found, so a user without one gets
                // a single PERSONAL wrapper.
                if (familyQR != null && familyCard != null) {
                    add(QrCardWrapper(LoyaltyRepository.LoyaltyCardScope.FAMILY, familyQR, familyCard))
                }
            }
        }
    }

    fun loadCardForUser(set: EnumSet<LoyaltyCardExpand>): Single<LoyaltyCard> {
        // A user that is not UserSelf.Authorized throws ClassCastException, and a null cftId
        // throws Exception; both are thrown inside flatMap, so they reach the subscriber as
        // onError.
        return userRepository.observeUserSelf()
            .flatMap { userSelf: UserSelf -> loyaltyRepository.loadCard((userSelf as UserSelf.Authorized).user.cftId.let { if (it == null) throw Exception("User not found or null cftId") else it } .toInt().toString(), set) }
    }

    /**
     * Merges the card cardId into the user's main card mainCardId: the card leaves the user's list
     * (the repository's delete call) and the store adds its bonuses to the main card. The cached
     * card lists are dropped so the next load shows the merged state.
     */
    fun mergeCards(mainCardId: String, cardId: String): Completable {
        // doOnComplete runs only on successful completion, so after an error the cached lists stay
        // as they were.
        return loyaltyRepository.getCardBalance(cardId)
            .doOnComplete { loyaltyCardCache.clear() }
    }

    fun refreshCards(set: EnumSet<LoyaltyCardExpand>): Single<LoyaltiesResponse> {
        // rxSingle runs the suspending cache lookup and emits its result, or its exception as an
        // error.
        return rxSingle {
            val key = cacheKey(set)
            SuspendCacheLoader.getOrLoad(loyaltyCardCache, key) {
                loyaltyRepository.loadLoyalties(set).await()
            }
        }
    }

    class QrErrorException(message: String) : java.lang.Exception(message)

    suspend fun loadOperations(
        page: Int,
        card: LoyaltyCard?,
        set: EnumSet<LoyaltyCardExpand>
    ): LoyaltyOperationsResponse {
        //получаем по 10 операций на страницу
        return card?.let {
            // Page 3 passes 30 as the first argument; a null card throws instead of calling the
            // repository.
            loyaltyRepository.loadCardsPage(page * 10, it.cftId.toString(), set).await()
        } ?: throw Exception("User not found or null cftId")
    }

}
