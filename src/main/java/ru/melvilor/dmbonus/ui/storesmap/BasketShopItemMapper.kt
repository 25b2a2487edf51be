/*
 * Builds the display state for one store row in the basket store list. It combines a map store
 * model with optional delivery labels and price, plus flags for user location and the row's
 * position and priority. Formatting of the title, distance and metro list is delegated to the
 * injected formatter and StoreViewUtils.
 */
package ru.melvilor.dmbonus.ui.storesmap

import ru.melvilor.dmbonus.domain.shops.map.StoreTitleFormatter
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.storeitem.StoreItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The title formatter supplies the row title, and the resource provider supplies the localized
 * priority-store prefix.
 */
class BasketShopItemMapper(
    private val storeSubtypeMapper: StoreTitleFormatter,
    private val resManager: ResourceProvider,
) {

    /**
     * Missing optional inputs become empty values or null: a null id or title becomes "", and with
     * no delivery state the price is null and the labels list is empty.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun forStore(
        store: MapStoreModel,
        deliveryState: DeliveryStateViewDataMapper.LabelsWithPrice?,
        isUserLocationEnabled: Boolean,
        isFirstStore: Boolean,
        isLastStore: Boolean,
        isPriorityStore: Boolean,
        onClick: (StoreItem.State) -> Unit,
    ): StoreItem.State {
        // Priority stores get an emphasized row with no divider, and the last store in the list
        // also has no divider.
        return StoreItem.State(
            id = store.id.orEmpty(),
            distance = if (isUserLocationEnabled) {
                // Distance is shown only when location is enabled and the store has a distance; in
                // every other case it is null.
                store.distance?.let { StoreViewUtils.getTextDistance(it.toFloat()) }
            } else null,
            prefix = if (isPriorityStore) {
                // The prefix exists only for the priority store and is otherwise null.
                TextValueState(value = resManager.getString(R.string.store_item_priority_store_text))
            } else null,
            title = storeSubtypeMapper.formatTitle(
                title = store.title,
                subType = store.subtype,
                type = store.type,
                postomatOnly = store.isPostomat,
            ).orEmpty(),
            isEmphasize = isPriorityStore,
            isFavorite = store.favorite,
            metro = with(StoreViewUtils) { store.metro.getMetroList() },
            price = deliveryState?.price,
            horizontalPaddings = ViewDimension.Dp(24),
            labels = deliveryState?.labels.orEmpty(),
            onItemClick = onClick,
            hasDivider = !isLastStore && !isPriorityStore,
        )
    }
}
