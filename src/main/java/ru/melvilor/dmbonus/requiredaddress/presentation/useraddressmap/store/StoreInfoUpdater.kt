/*
 * Callback that takes a freshly loaded store with optional extra delivery info and rebuilds the
 * store info panel from it. It maps the store into a data model, then maps that into panel state
 * together with the availability given at construction. Afterwards it sets up the select buttons
 * and reports that the map was opened.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.model.cart.DeliveryAdditionalInfo
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.store.MapStoreModel

internal class StoreInfoUpdater(
    private val viewModel: UserAddressMapStore,
    private val mapStore: MapStoreModel,
    private val availability: DeliveryAvailability?,
    private val isFavorite: Boolean,
    private val analyticsParams: Analytics.MapViewMode
) : (Pair<Store, DeliveryAdditionalInfo?>) -> Unit {
    override fun invoke(args: Pair<Store, DeliveryAdditionalInfo?>) {
        val (freshStore, additionalInfo) = args

        // The favorite flag comes from the map model given at construction, not from the fresh
        // store.
        val data = viewModel.storeInfoStateModelMapper.map(freshStore, mapStore.favorite)
        // When the extra info is null, the hint, the unavailable reason and the product info are
        // all passed as null.
        viewModel.storeInfoState.value = viewModel.storeInfoStateMapper.map(
            data,
            availability,
            anotherStoreHint = additionalInfo?.anotherStoreHint,
            unavailableReason = additionalInfo?.unavailableReason,
            deliveryProductInfo = additionalInfo?.deliveryProductInfo,
            onClickClose = viewModel::hideStoreInfo,
            onAnotherStoreClick = viewModel.storesAdditionalInfoDelegate::openAnotherStore,
        )
        // Uses the same constructor availability as the panel state above.
        viewModel.initSelectButtonsState(freshStore, availability)
        viewModel.mapAnalytics.reportMapOpen(analyticsParams.value)
    }
}
