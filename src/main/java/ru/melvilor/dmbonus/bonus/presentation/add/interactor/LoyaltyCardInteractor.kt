package ru.melvilor.dmbonus.bonus.presentation.add.interactor

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.bonus.domain.usecase.GetLoyaltyCardListUseCase
import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardUseCase2

/**
 * Интерактор бонусной карты
 */
internal class LoyaltyCardInteractor(
    val getLoyaltyCardListUseCase: GetLoyaltyCardListUseCase,
    val sendLoyaltyCardUseCase: LoyaltyCardUseCase2
) {
    /**
     * Links the card with this number: refused with ExistCardException when the user's list holds
     * it already, else sent to the server, whose refusals reach the collector.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun addCard(code: String): Flow<Unit> =
        CardPresenceFlow(flow { CardListFlowLambda(this@LoyaltyCardInteractor)(this) }, code)
            .onEach { ExistCardErrorLambda()(it) }
            .flatMapConcat { ExistCardFlowLambda(this, code)(it) }
}
