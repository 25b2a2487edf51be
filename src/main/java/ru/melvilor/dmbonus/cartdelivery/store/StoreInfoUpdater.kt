/*
 * Callback that takes a store with optional extra delivery info, builds the store info sheet state
 * and publishes it on the presenter, then tracks map opening. The constructor fixes the marker,
 * availability, price and analytics mode, so each instance serves one selected marker.
 */
package ru.melvilor.dmbonus.cartdelivery.store

import java.math.BigDecimal
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.cart.DeliveryAdditionalInfo
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.store.MapStoreModel

class StoreInfoUpdater(
    private val viewModel: CartDeliveryStorePresenter,
    private val storeModel: MapStoreModel,
    private val availability: DeliveryAvailability,
    private val price: BigDecimal,
    private val analytics: Analytics.MapViewMode
) : Function1<Pair<Store, DeliveryAdditionalInfo?>, Unit> {
    override fun invoke(pair: Pair<Store, DeliveryAdditionalInfo?>) {
        val store = pair.first
        val deliveryAdditionalInfo = pair.second
        var isStore = false
        // The favorite flag comes from the map marker model, not from the loaded store.
        val storeInfoStateModel = viewModel.storeInfoStateModelMapper.map(store, storeModel.favorite)
        viewModel.storeInfoState.value = viewModel.createStoreInfoState(
            storeInfoStateModel,
            availability,
            price,
            deliveryAdditionalInfo,
            CloseStoreSheetAction(viewModel)
        )
        // isStore is true only for StoreType.STORE, and any other marker type is tracked as false.
        if (storeModel.type == StoreType.STORE) {
            isStore = true
        }
        viewModel.trackOpenMap(isStore, analytics)
    }
}
