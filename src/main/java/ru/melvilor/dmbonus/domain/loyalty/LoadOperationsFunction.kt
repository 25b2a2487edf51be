/*
 * Lets a stream of loaded cards flatMap into the operations page request, with offset and expands
 * fixed when the function is built.
 */
package ru.melvilor.dmbonus.domain.loyalty

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.EnumSet
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse

/**
 * The operations page of a loaded card, from [offset], with the given expands.
 */
class LoadOperationsFunction(
    private val interactor: LoyaltyInteractor,
    private val expands: EnumSet<LoyaltyCardExpand>,
    private val offset: Int
) : Function<LoyaltyCard, Single<LoyaltyOperationsResponse>> {
    /**
     * The card is picked by its cftId in string form, and the interactor supplies only the
     * repository.
     */
    override fun apply(card: LoyaltyCard): Single<LoyaltyOperationsResponse> =
        interactor.loyaltyRepository.loadCardsPage(offset, card.cftId.toString(), expands)
}
