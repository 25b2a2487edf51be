/*
 * Builds the basket's loyalty-card model for a user from two sources, the loyalty card list and
 * the saved bonus card, and then merges them. Anonymous users skip the card request and receive an
 * empty response instead.
 */
package ru.melvilor.dmbonus.domain.basket

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.basket.model.BasketLoyaltyCardsModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import java.util.EnumSet

/**
 * Загружаем список карт лояльности.
 */
class LoyaltiesLoader(
    private val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor
): Function<UserSelf, SingleSource<BasketLoyaltyCardsModel>> {
    override fun apply(auth: UserSelf): SingleSource<BasketLoyaltyCardsModel> {
        // Only authorized users reach refreshCards, which asks for the CARDS and MARKED
        // expansions.
        val loyaltiesSingle = when(auth) {
            is UserSelf.Authorized ->
                basketLoyaltyCardInteractor.loyaltyInteractor
                    .refreshCards(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED))
            is UserSelf.Anonymous -> Single.just(LoyaltiesResponse.EMPTY)
        }

        val savedBonusCardSingle = basketLoyaltyCardInteractor.userRepository.getUserSelfSingle()
            .map(SavedBonusCardMapper)

        // zip waits for both sources and fails if either one fails. The argument order matches the
        // merger's parameters, saved card first and response second.
        return Single.zip(savedBonusCardSingle, loyaltiesSingle, LoyaltyCardMerger(basketLoyaltyCardInteractor))
    }
}
