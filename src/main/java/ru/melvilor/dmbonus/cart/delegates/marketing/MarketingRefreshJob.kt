/*
 * Builds the list of item ids from the cart entries and starts one child coroutine for each shelf
 * whose condition on delegate state holds, so zero to four loads run concurrently. Once all of
 * them finish, it tracks cart analytics and then notifies the screen listener. A failure anywhere
 * is reported through the delegate's error reporter rather than thrown.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.cart.ext.itemId
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Параллельно загружает маркетинговые полки корзины, затем отправляет аналитику просмотра корзины.
 */
class MarketingRefreshJob(
    private val delegate: CartMarketingDelegate,
    private val cart: CartRootModel
) {

    suspend fun CoroutineScope.run() {
        val errorHandler: ErrorReporter = delegate.errorHandler
        try {
            // The inner scope ties the launched loads together: if one throws, the others are
            // cancelled and the error surfaces here, so trackCart runs only after every load has
            // succeeded.
            coroutineScope {
                val items = cart.entries.map { it.itemId() }

                val jobs = mutableListOf<Job>()

                if (delegate.boughtItPlacement == null) {
                    jobs.add(
                        launch {
                            delegate.loadBasketEmptyShelf(items)
                        }
                    )
                }

                // For example, if boughtItPlacement is set, mainBoughtItPlacement is null, retail
                // rocket is enabled and for-you is off, two jobs run: the main empty shelf and the
                // main full shelf.
                if (delegate.mainBoughtItPlacement == null && delegate.isRetailRocketEnabled()) {
                    jobs.add(
                        launch {
                            delegate.loadMainBoughtItEmptyShelf(items)
                        }
                    )
                }

                if (delegate.forYouEnabled.value) {
                    jobs.add(
                        launch {
                            delegate.loadBasketShelf(items)
                        }
                    )
                }

                if (delegate.isRetailRocketEnabled()) {
                    jobs.add(
                        launch {
                            delegate.loadMainBoughtItFullShelf(items)
                        }
                    )
                }

                jobs.joinAll()
            }

            delegate.viewCartAnalytics.trackCart()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            errorHandler.reportError(
                e,
                CallerFinder.findCaller(),
                false,
                true
            )
            // Any other throwable is reported and skips onSuccess; cancellation is rethrown.
            return
        }
        delegate.screenListener?.onSuccess()
    }
}
