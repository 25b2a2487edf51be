/*
 * Requests only store locations for the current region, with geolocation on and future stores
 * hidden. The loader lambda saves the delivery availability on the presenter as a side effect
 * before returning stores and product availability. The region ISO code is read once for both
 * calls. Errors are only reported here, and the presenter's handleError is not called.
 */
package ru.melvilor.dmbonus.cartdelivery.store

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.shops.map.StoreMapViewModel
import ru.melvilor.dmbonus.utils.CallerFinder

class StoreDeliveryLoader(
    private val viewModel: CartDeliveryStorePresenter
) {
    suspend fun CoroutineScope.load() {
        val errorHandler = viewModel.generalExceptionHandlerDelegate
        try {
            val pointsTypes = listOf(DeliveryPointType.STORE)
            val iso = viewModel.regionSourceDelegate.region.iso
            viewModel.storesProvider.requestStores(
                useGeo = true,
                regionIso = iso,
                showFutureStores = false,
                mapOptions = null,
                loader = {
                    val loadResult = viewModel.storesOnCartMapLoadInteractor.getCartDeliveryAvailability(iso, pointsTypes)
                    viewModel.deliveryAvailabilities = loadResult.deliveryMap
                    StoreMapViewModel.LoadResult(loadResult.stores, emptyList(), loadResult.productAvailability)
                }
            )
        } catch (throwable: Throwable) {
            errorHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
        }
    }
}
