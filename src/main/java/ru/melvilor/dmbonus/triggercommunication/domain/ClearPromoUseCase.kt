/*
 * Clears trigger promo state on refresh: it tries to save a notification event and ignores any
 * failure, then sets the active promo to null.
 */
package ru.melvilor.dmbonus.triggercommunication.domain

import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer
import ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder
import ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerRepository

class ClearPromoUseCase(
    private val triggerSetActivePromoInteractor: ActivePromoHolder,
    private val productsInCartByTriggerRepository: ProductsInCartByTriggerRepository,
) : UserSynchronizer {

    override suspend fun refresh() {
        // runCatching swallows any failure here, so the active promo below is still cleared.
        runCatching { productsInCartByTriggerRepository.saveNotificationEvent() }
        triggerSetActivePromoInteractor.activePromoRepository.setActivePromo(null)
    }
}
