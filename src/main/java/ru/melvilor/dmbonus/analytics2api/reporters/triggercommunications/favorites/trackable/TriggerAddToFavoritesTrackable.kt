/*
 * Builds the parameter set for an add-to-favorites trigger event from a product id, a brand id and
 * the product's category ids.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

data class TriggerAddToFavoritesTrackable(
    val productId: String,
    val brandId: String,
    val categoryIds: List<String>
) : EventParams() {

    /**
     * The event name goes in first under EVENT_ID, then each field under its EventParameter name;
     * every call passes the value before the key.
     */
    init {
        putIfNotEmpty(EventType.TRIGGER_ADD_TO_FAVORITES.eventName, EventParameter.EVENT_ID.name)
        putIfNotEmpty(productId, EventParameter.PRODUCT_ID.name)
        putIfNotEmpty(brandId, EventParameter.BRAND_ID.name)
        putIfNotEmpty(categoryIds, EventParameter.CATEGORY_IDS.name)
    }
}
