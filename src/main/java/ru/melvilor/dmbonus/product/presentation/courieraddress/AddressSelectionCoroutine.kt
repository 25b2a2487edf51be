/*
 * Loads the delivery payload for the chosen user address on the IO dispatcher, then records
 * courier delivery and moves the view model to checkout. When the address has no courier delivery,
 * the cart is refetched in the same block. Any failure is reported through the view model's error
 * delegate and logged, and navigation is skipped.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun addressSelectionCoroutine(viewModel: CourierAddressViewModel, userAddress: UserAddressModel, hasCourierDelivery: Boolean) {
    val result = try {
        Result.success(
            withContext(Dispatchers.IO) {
                val payload = viewModel.loadUserAddressWithPayloadUseCase.execute(userAddress)
                // The cart refetch runs only after the payload has loaded, so a failure in the
                // payload use case skips it.
                if (!hasCourierDelivery) {
                    viewModel.getCartInteractor.fetchCart(true, true)
                }
                payload
            }
        )
    } catch (throwable: Throwable) {
        viewModel.generalExceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), true, true)
        Result.failure(throwable)
    }
    if (result.isSuccess) {
        // A null payload skips setCourierDelivery, but proceedToCheckout still runs.
        result.getOrNull()?.let { (deliveryInfo, price) ->
            viewModel.deliveryInteractor.setCourierDelivery(deliveryInfo, price)
        }
        viewModel.proceedToCheckout()
    }
    result.exceptionOrNull()?.let { AppLogger.logException(it) }
}
