/*
 * Loads courier delivery info for the selected product on the IO dispatcher and puts it into the
 * view model's address and request states. On success, the info and its threshold go into the view
 * model and showData runs. On failure, the error is reported and logged, and the address becomes
 * an empty CourierDeliveryInfo without calling showData.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.product.CourierDeliveryInfo
import ru.melvilor.dmbonus.product.core.domain.AddressProductLambda
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

class CourierInfoLoader(private val viewModel: CourierAddressViewModel) {

    suspend fun load() {
        val stateAddressState = viewModel.addressState
        val stateRequestState = viewModel.requestState
        val generalExceptionHandlerDelegate = viewModel.generalExceptionHandlerDelegate
        val result = runCatching {
            // With no selected product, this block yields null, which still counts as success. The
            // address and threshold are then set to null and showData still runs.
            viewModel.selectedProductId?.let { productId ->
                withContext(Dispatchers.IO) {
                    AddressProductLambda(viewModel.productCardInteractor, viewModel.userAddress, productId.productId).invoke()
                }
            }
        }
        result.exceptionOrNull()?.let {
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), isHandled = false, traceToFile = true)
        }
        if (result.isSuccess) {
            val courierDeliveryInfo = result.getOrDefault(null)
            stateRequestState.value = RequestState.Idle
            stateAddressState.value = courierDeliveryInfo
            viewModel.deliveryThreshold = courierDeliveryInfo?.threshold
            viewModel.showData()
        }
        result.exceptionOrNull()?.let {
            AppLogger.logException(it)
            stateRequestState.value = RequestState.Idle
            stateAddressState.value = CourierDeliveryInfo(null, null)
        }
    }
}
