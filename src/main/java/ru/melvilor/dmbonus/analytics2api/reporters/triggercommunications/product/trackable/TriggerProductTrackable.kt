/*
 * Builds the parameter set for a trigger product-view event. On construction it puts the
 * TRIGGER_VIEW_PRODUCT event name under the id key, then puts the product, brand and category ids
 * under their EventParameter keys.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

data class TriggerProductTrackable(val productId: String, val brandId: String, val categoryIds: List<String>): EventParams() {

    init {
        putIfNotEmpty(EventType.TRIGGER_VIEW_PRODUCT.eventName, EventParameter.EVENT_ID.getName(), null)
        putIfNotEmpty(productId, EventParameter.PRODUCT_ID.getName(), null)
        putIfNotEmpty(brandId, EventParameter.BRAND_ID.getName(), null)
        putIfNotEmpty(categoryIds, EventParameter.CATEGORY_IDS.getName(), null)
    }
}
