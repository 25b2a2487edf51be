/*
 * Builds remove-from-cart parameters: the fixed TRIGGER_REMOVE_FROM_CART name as the event id,
 * then the product id and quantity. Unlike add-to-cart, no brand or categories are sent.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

data class TriggerRemoveFromCartTrackable(val productId: String, val quantity: Int) : EventParams() {

    init {
        putIfNotEmpty(EventType.TRIGGER_REMOVE_FROM_CART.eventName, EventParameter.EVENT_ID.getName())
        putIfNotEmpty(productId, EventParameter.PRODUCT_ID.getName())
        putIfNotEmpty(quantity, key = EventParameter.QUANTITY.getName())
    }
}
