/*
 * Sends the chosen courier interval for a delivery to the checkout interval use case. On success
 * it sets the REFRESH_BASKET event on the presenter. Any thrown error is reported through the
 * presenter's error reporter and logged, and it is not rethrown. The caller therefore sees the
 * call finish normally in both cases.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.AppLogger

class BasketRefreshCoroutine(
    private val owner: CheckoutPresenter,
    private val order: GroupDeliveryModel,
    private val deliveryId: String,
    private val interval: CourierInterval
) {
    suspend fun invoke() {
        val exceptionHandler = owner.generalExceptionHandlerDelegate
        val result = try {
            owner.setCheckoutIntervalUseCase.selectCourierInterval(
                order.toInternalId(),
                deliveryId,
                interval,
                owner.listener?.viewModel?.delegateHolder?.instorePlusDelegate?.hasInstorePlusNavigation() == true,
            )
            Result.success(Unit)
        } catch (error: Throwable) {
            exceptionHandler.reportError(error, CallerFinder.find(), true, true)
            Result.failure(error)
        }
        if (result.isSuccess) {
            owner.basketEvents.put("REFRESH_BASKET", true)
        }
        // Only failures reach the log; after a success exceptionOrNull is null.
        result.exceptionOrNull()?.let { AppLogger.log(AppLogger.LogLevel.VERBOSE, it) }
    }
}
