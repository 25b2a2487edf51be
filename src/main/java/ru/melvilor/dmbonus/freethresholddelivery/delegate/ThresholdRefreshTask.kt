/*
 * After a short wait, fills the delegate's order-derived flags and then loads courier prices,
 * applying them on the main thread. Order flags are requested only while pendingStatus and
 * wasShown are both null. Every branch sets each of them, so after one pass later calls skip that
 * block. refresh must run inside a coroutine, and it writes the delegate's fields directly.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.isPickup
import ru.melvilor.dmbonus.utils.CallerFinder.currentCaller
import ru.melvilor.dmbonus.utils.logException

internal class ThresholdRefreshTask(private val delegate: FreeThresholdDeliveryDelegate) {
    suspend fun refresh() {
        // The delay is cancellable, so cancelling the caller during these 200 ms ends refresh
        // before any request.
        delay(200L)
        delegate.apply {
            if (pendingStatus == null && wasShown == null) {
                // coroutineScope returns only after both async children finish, so every flag is
                // set before the defaults below run.
                coroutineScope {
                    // The result of this request is not used
                    runCatching {
                        interactor.repository.fetchThreshold()
                    }.onFailure { error ->
                        exceptionHandler.reportError(error, currentCaller(), false, false)
                    }
                    // Both last-order requests start here and run concurrently. The true-flag
                    // result becomes activeOrder.
                    val deferredActive = async {
                        runCatching {
                            interactor.orderRepository.getLastOrder(true)
                        }.onFailure { error ->
                            exceptionHandler.reportError(error, currentCaller(), false, false)
                        }
                    }
                    val deferredInactive = async {
                        runCatching {
                            interactor.orderRepository.getLastOrder(false)
                        }.onFailure { error ->
                            exceptionHandler.reportError(error, currentCaller(), false, false)
                        }
                    }
                    val activeOrder = deferredActive.await()
                    val inactiveOrder = deferredInactive.await()
                    if (activeOrder.isSuccess) {
                        // A non-null order sets isPickup and yields true. A null order leaves
                        // isPickup untouched, and null == true gives false.
                        pendingStatus = activeOrder.getOrNull()?.let {
                            isPickup = it.deliveryGlobalType.isPickup()
                            true
                        } == true
                    }
                    if (activeOrder.isFailure) {
                        pendingStatus = false
                    }
                    if (inactiveOrder.isSuccess) {
                        wasShown = inactiveOrder.getOrNull()?.let {
                            // isExpress becomes true only for COURIER. A null inactive order
                            // leaves it unchanged.
                            isExpress = it.deliveryGlobalType == DeliveryGlobalType.COURIER
                            true
                        } == true
                    }
                    if (inactiveOrder.isFailure) {
                        wasShown = false
                    }
                    // For example, pendingStatus false with wasShown true gives true, while two
                    // failed requests give false.
                    isDeliveryEnabled = pendingStatus == true || wasShown == true
                }
            }
            // These defaults fill only null fields, so values already set are kept.
            if (previousReached == null) previousReached = false
            if (lastAvailable == null) lastAvailable = true
            val prices = runCatching {
                interactor.repository.getCourierPrices()
            }.onFailure { error ->
                exceptionHandler.reportError(error, currentCaller(), false, false)
            }
            // Prices are requested on every call. A null model skips updateState.
            if (prices.isSuccess) {
                prices.getOrNull()?.let { model ->
                    withContext(Dispatchers.Main) {
                        updateState(model)
                    }
                }
            }
            // A failure is both reported above and logged here.
            prices.exceptionOrNull()?.let { error ->
                logException(error)
            }
        }
    }
}
