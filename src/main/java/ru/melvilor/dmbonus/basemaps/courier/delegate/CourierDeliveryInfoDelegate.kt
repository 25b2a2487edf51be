/*
 * Decides whether courier delivery can go ahead, or whether an error notice and an edit-order
 * button must be shown. processDeliveryAvailability first gets delivery info from
 * loadDeliveryInfo, which runs the provider on the IO dispatcher and turns any failure into null.
 * Depending on the result, it either calls onAvailable or publishes UI state through
 * errorStateSetter and actionStateSetter. A failed load counts as available, because null info
 * carries no unavailable reason.
 */
package ru.melvilor.dmbonus.basemaps.courier.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.CourierErrorState
import ru.melvilor.dmbonus.domain.cartCheckout.model.CartCheckoutCourierDeliveryData
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.shops.map.CourierPickupStoresProvider
import ru.melvilor.dmbonus.model.cart.DeliveryAdditionalInfo
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.storesmap.UnavailableReasonMapper
import ru.melvilor.dmbonus.ui.storesmap.UnavailableReasonType
import ru.melvilor.dmbonus.ui.storesmap.UnavailableReasonUiModel
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CourierDeliveryInfoDelegate(
    private val nav: AppNavigator,
    private val resManager: ResourceProvider,
    private val unavailableReasonMapper: UnavailableReasonMapper,
    private val courierAdditionalInfoInteractor: CourierPickupStoresProvider,
    private val generalExceptionHandlerDelegate: ErrorReporter
) {
    suspend fun processDeliveryAvailability(
        deliveryData: CartCheckoutCourierDeliveryData,
        addressToShow: Address?,
        onAvailable: () -> Unit,
        showErrorAction: ButtonItem.State?,
        errorStateSetter: (CourierErrorState) -> Unit,
        actionStateSetter: (ButtonItem.State?) -> Unit
    ) {
        val deliveryInfo = loadDeliveryInfo(deliveryData)

        val error = deliveryInfo?.unavailableReason
        // Products with quantity zero or below are dropped, and missing info gives an empty list.
        val availableProducts = deliveryInfo?.deliveryProductInfo?.filter { it.quantity > 0 }.orEmpty()
        // Delivery proceeds when there is no reason, or when any product is left; e.g. a reason
        // plus one product with quantity 2 still calls onAvailable.
        if (error == null || availableProducts.isNotEmpty()) {
            onAvailable.invoke()
            return
        }

        // Sets both the notification state, which includes the address text with its city, and the
        // action button state.
        fun showError(unavailableText: UnavailableReasonUiModel) {
            val errorText = addressToShow?.humanReadable(appendCity = true)

            errorStateSetter.invoke(
                CourierErrorState(
                    errorText,
                    NotificationItem.State(
                        title = TextValueState(value = unavailableText.title),
                        caption = TextValueState(value = unavailableText.subtitle),
                        leadingIcon = ImageValue.Res(R.drawable.ic_other_attention),
                        fill = NotificationItem.Fill.BaseLight,
                        size = NotificationItem.Size.Medium,
                        id = "map_courier_info_error"
                    )
                )
            )

            // A null showErrorAction passes null on, so no button is set; otherwise a copy is made
            // whose click pops navigation.
            actionStateSetter.invoke(
                showErrorAction?.copy(
                    text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.basket_delivery_store_select_edit_order),
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    onClick = { nav.pop() }
                )
            )
        }

        // error is non-null here because the earlier branch returned; only the first product
        // decides the type, and no products means ORDER.
        val product = error.products.firstOrNull()
        val errorType = if (product?.reason == null) {
            UnavailableReasonType.ORDER
        } else {
            UnavailableReasonType.PRODUCT
        }
        val errorModel = unavailableReasonMapper.getErrorModel(
            unavailableReason = error,
            requiredReasonType = errorType
        )

        // The type the mapper returns, not the requested one, decides the outcome; product-level
        // reasons are let through, so only other reasons reach showError.
        if (errorModel.type == UnavailableReasonType.PRODUCT) {
            onAvailable.invoke()
            return
        }

        showError(errorModel)
    }

    // Failures are reported and then treated as missing delivery info
    private suspend fun loadDeliveryInfo(deliveryData: CartCheckoutCourierDeliveryData): DeliveryAdditionalInfo? {
        val result: Result<DeliveryAdditionalInfo?> = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    courierAdditionalInfoInteractor.loadCourierPickupStores(deliveryData)
                }
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            // Reports the failure along with the calling location, and the code below then yields
            // a failure result that getOrNull maps to null.
            generalExceptionHandlerDelegate.reportError(error, CallerFinder.findCaller(), false, true)
            Result.failure(error)
        }
        return result.getOrNull()
    }
}
