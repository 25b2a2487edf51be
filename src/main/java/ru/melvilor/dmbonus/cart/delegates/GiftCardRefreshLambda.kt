/*
 * Reloads the cart for a CartBonusDelegate on the IO dispatcher. The reload uses the interactor's
 * cart source and a SetProgressSelectionLambda built with forceRefresh.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.cart.SetProgressSelectionLambda
import ru.melvilor.dmbonus.utils.CallerFinder

class GiftCardRefreshLambda(
        private val delegate: CartBonusDelegate,
        private val forceRefresh: Boolean
) {
    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.IO) {
                val isPreferredPaymentMethod =
                        delegate.preferQuickPayFlag.value
                delegate.enableBonusCardInteractor.requestCart(
                        delegate.enableBonusCardInteractor.cartSource,
                        SetProgressSelectionLambda(
                                delegate.enableBonusCardInteractor,
                                forceRefresh,
                                null
                        )
                )
            }
        } catch (e: Throwable) {
            // Any throwable is reported through the delegate's exceptionHandler, tagged with the
            // caller that CallerFinder finds, and is not rethrown, so invoke returns normally.
            delegate.exceptionHandler.reportError(e, CallerFinder.findCaller(), true, true)
        }
    }
}
