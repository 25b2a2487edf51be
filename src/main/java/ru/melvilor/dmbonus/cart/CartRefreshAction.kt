/*
 * Runs one cart load inside the caller's coroutine scope. On the IO dispatcher it starts the cart
 * request and, when refresh is set, parallel loads of downtime, bonuses, ads, favourites and the
 * free-delivery threshold, then waits for all of them. Any failure except cancellation is reported
 * and kept as a value, so the screen is updated once afterwards on the calling context. A
 * forbidden error calls the view model's loadCart with 1, other errors show the no-connection
 * state, and success publishes the cart and marks the screen ready.
 */
package ru.melvilor.dmbonus.cart

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.basepresentation.apm.ApmState
import ru.melvilor.dmbonus.downtime.api.domain.model.DowntimeScope
import ru.melvilor.dmbonus.triggercommunication.api.AccessResult
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Loads the cart and, when [refresh] is set, the data shown alongside it, then updates the screen state.
 */
private class CartRefreshAction(private val viewModel: CartListViewModel, private val refresh: Boolean) {

    suspend fun CoroutineScope.execute() {
        val error = try {
            // withContext waits for every async child and rethrows a child's failure, so an
            // exception in any subtask reaches the catch below instead of escaping the caller's
            // scope.
            withContext(Dispatchers.IO) {
                // also catch exceptions from subtasks
                val deferreds = arrayListOf<Deferred<Any?>>()

                if (refresh) {
                    // Load downtime on refresh
                    deferreds.add(async { viewModel.downtimeDelegate.downtimeDelegate.check(DowntimeScope.CART) })
                    // bonuses
                    deferreds.add(async { viewModel.bonusesCartDelegate.loadBonuses() })
                    // adsDelegate
                    deferreds.add(async { viewModel.adsDelegate.loadAds() })
                    // favourites
                    deferreds.add(async { viewModel.favoritesDelegate.favoritesInteractor.load().await() })
                    // free threshold
                    deferreds.add(
                        async {
                            // The flag's value is read once when this task runs; if it is false
                            // the task simply completes without loading.
                            if (viewModel.freeThresholdDelegate.freeThresholdDeliveryEnabled.value) {
                                viewModel.freeThresholdDelegate.freeThresholdDeliveryDelegate.load()
                            }
                        }
                    )
                }

                // cart itself
                val resA = async {
                    val cart = viewModel.cartProductsDelegate.loadCart()
                    // The cart is stored before the refresh-only steps, so the later emptiness
                    // checks and error logging see this cart.
                    viewModel.cart = cart

                    if (refresh) {
                        if (viewModel.triggerCommunicationFlag.value) {
                            viewModel.triggerCartAnalytics.init()
                        }
                        viewModel.shelfDelegate.loadShelfProducts(cart)
                        viewModel.resentlyViewedProductsDelegate.updateCart(cart)
                    }
                }

                deferreds.awaitAll()
                resA.await()
            }

            null
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; handling it here would show
            // the no-connection state for a load that was only cancelled.
            if (ex is CancellationException) throw ex
            viewModel.generalExceptionHandlerDelegate.reportError(ex, CallerFinder.findCaller(), false, true)
            ex
        }
        if (error != null) {
            if (error is ForbiddenException) {
                viewModel.loadCart(1)
            } else {
                // A display mode still Pending is resolved to Denied(0), so its listener is not
                // left waiting after a failed load.
                if (viewModel.triggerCommunicationDelegate.displayMode == AccessResult.Pending) {
                    viewModel.triggerCommunicationDelegate.displayModeListener?.onDisplayModeChanged(AccessResult.Denied(0))
                }
                viewModel.apmScreenState = ApmState.CANCEL
                viewModel.firstLoad = false
                error.printStackTrace()
                viewModel.updateState(showNoConnection = true)
                viewModel.logError(viewModel.cart?.cart?.id, error)
            }
        } else {
            if (refresh) {
                // Only a cart whose entries are non-null and empty counts as empty; a null cart or
                // null entries skips calculateDate.
                if (viewModel.cart?.entries?.isEmpty() == true) {
                    viewModel.userFeedbackDelegate.calculateDate()
                }
            }
            // The result is Allowed only for a cart known to be empty; a null cart, null entries
            // or any entry gives Denied(0).
            viewModel.triggerCommunicationDelegate.displayModeListener?.onDisplayModeChanged(
                if (viewModel.cart?.entries?.isEmpty() == true) AccessResult.Allowed else AccessResult.Denied(0)
            )
            viewModel.apmScreenState = ApmState.READY
            viewModel.firstLoad = false
            viewModel.updateState(showNoConnection = false)
            // Passing null as the error logs this load as successful for the cart id.
            viewModel.logError(viewModel.cart?.cart?.id, null)
        }
    }
}
