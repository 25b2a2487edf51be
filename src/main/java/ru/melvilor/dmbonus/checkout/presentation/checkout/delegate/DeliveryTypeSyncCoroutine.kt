/*
 * Sends a bonus-card choice to the cart checkout repository's selectPaymentMethods on the IO
 * dispatcher, then updates the wrapped delegate's bonus selection. A success passes the requested
 * value twice to updateBonusSelection, while a failure passes the value and its negation.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.utils.findCaller

class DeliveryTypeSyncCoroutine(private val deliveryTypeSynchronizer: CheckoutBonusCardDelegate, private val value: Boolean) {
    suspend fun sync() {
        val exceptionHandler = deliveryTypeSynchronizer.generalExceptionHandlerDelegate
        val result = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    deliveryTypeSynchronizer.enableBonusCardInteractor.cartCheckoutRepository
                        .selectPaymentMethods(value, deliveryTypeSynchronizer.preferQuickPayFlag)
                }
            )
        } catch (e: Throwable) {
            // The error is reported and then kept in a Result rather than rethrown, so the
            // selection update below still runs.
            exceptionHandler.reportError(e, findCaller(), true, true)
            Result.failure(e)
        }
        // On failure the previous selection is restored
        if (result.isSuccess) {
            deliveryTypeSynchronizer.updateBonusSelection(value, value)
        }
        if (result.exceptionOrNull() != null) {
            deliveryTypeSynchronizer.updateBonusSelection(value, !value)
        }
    }
}
