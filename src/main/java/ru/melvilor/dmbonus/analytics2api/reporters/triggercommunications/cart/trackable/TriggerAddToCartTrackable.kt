/*
 * Builds the parameters for an add-to-cart trigger event. The init block records the fixed
 * TRIGGER_ADD_TO_CART name as the event id, then adds the product, brand, category list and
 * quantity. hashCode and toString are overridden, while equals stays the data-class version over
 * all four properties.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

data class TriggerAddToCartTrackable(val quantity: Int,
                                     val productId: String,
                                     val brandId: String,
                                     val categoryIds: List<String>) : EventParams() {

    init {
        putIfNotEmpty(EventType.TRIGGER_ADD_TO_CART.eventName, EventParameter.EVENT_ID.getName())
        putIfNotEmpty(productId, EventParameter.PRODUCT_ID.getName())
        putIfNotEmpty(brandId, EventParameter.BRAND_ID.getName())
        putIfNotEmpty(categoryIds, key = EventParameter.CATEGORY_IDS.getName())
        putIfNotEmpty(quantity, key = EventParameter.QUANTITY.getName())
    }

    // Quantity comes last here, unlike in the constructor
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + brandId.hashCode()
        result = 31 * result + categoryIds.hashCode()
        return 31 * result + quantity.hashCode()
    }

    override fun toString(): String =
        "TriggerAddToCartTrackable(productId=$productId, brandId=$brandId, categoryIds=$categoryIds, quantity=$quantity)"
}
