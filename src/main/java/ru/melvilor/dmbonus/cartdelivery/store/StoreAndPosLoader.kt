/*
 * Loads both store and point-of-sale locations for the cart delivery map of the presenter's
 * current region, including stores that are not yet open. The region ISO code is read once and
 * shared by the stores request and by the loader lambda the provider runs. That lambda saves
 * deliveryAvailabilities on the presenter before it returns the stores and product availability.
 */
package ru.melvilor.dmbonus.cartdelivery.store

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.shops.map.StoreMapViewModel
import ru.melvilor.dmbonus.utils.CallerFinder

class StoreAndPosLoader(
    private val viewModel: CartDeliveryStorePresenter
) {
    suspend fun CoroutineScope.load() {
        val errorHandler = viewModel.generalExceptionHandlerDelegate
        try {
            val pointsTypes = listOf(DeliveryPointType.STORE, DeliveryPointType.POS)
            val iso = viewModel.regionSourceDelegate.region.iso
            viewModel.storesProvider.requestStores(
                useGeo = false,
                regionIso = iso,
                showFutureStores = true,
                mapOptions = null,
                loader = {
                    val loadResult = viewModel.storesOnCartMapLoadInteractor.getCartDeliveryAvailability(iso, pointsTypes)
                    viewModel.deliveryAvailabilities = loadResult.deliveryMap
                    StoreMapViewModel.LoadResult(loadResult.stores, emptyList(), loadResult.productAvailability)
                }
            )
        } catch (throwable: Throwable) {
            errorHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
            // Unlike StoreDeliveryLoader, a failure is also passed to the presenter after it is
            // reported.
            viewModel.handleError(throwable)
        }
    }
}
