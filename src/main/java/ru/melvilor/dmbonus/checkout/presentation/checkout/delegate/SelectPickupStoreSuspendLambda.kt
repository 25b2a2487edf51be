/*
 * Suspend function object that selects a delivery's pickup store through the required address
 * interactor. It returns success, or it reports the error and returns failure. The delivery must
 * be a pickup: any other kind fails the cast, and that failure is caught and reported like any
 * other error.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.utils.CallerFinder

internal class SelectPickupStoreSuspendLambda(
    private val delegate: RequiredAddressDelegate,
    private val delivery: BasketDelivery
) : suspend (CoroutineScope) -> Result<Unit> {

    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        val exceptionHandler = delegate.generalExceptionHandlerDelegate
        return try {
            val requiredAddressInteractor = delegate.requiredAddressInteractor
            val store = (delivery as BasketDelivery.Pickup).store
            requiredAddressInteractor.selectStore(store)
            Result.success(Unit)
        } catch (e: Throwable) {
            exceptionHandler.reportError(e, CallerFinder.find(), false, true)
            Result.failure(e)
        }
    }
}
