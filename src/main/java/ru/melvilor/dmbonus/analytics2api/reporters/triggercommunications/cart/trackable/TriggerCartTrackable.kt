/*
 * Builds the parameters for a cart view or step event. The event id is always the
 * TRIGGER_VIEW_CART name, and the step adds its string value. Each cart item becomes its own map
 * under the items key, and a null item list is sent as an empty list.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

data class TriggerCartTrackable(val step: CartStep, val items: List<CartItem>?) : EventParams() {

    init {
        putIfNotEmpty(EventType.TRIGGER_VIEW_CART.eventName, EventParameter.EVENT_ID.getName())
        putIfNotEmpty(step.value, EventParameter.STEP.getName())
        // Each item is written into a fresh map through the three-argument putIfNotEmpty and then
        // copied to a read-only map. isPostponed is sent as the string "true" or "false".
        putIfNotEmpty(items?.map {
            val mutableMap = mutableMapOf<String, Any?>()
            putIfNotEmpty(it.productId, EventParameter.PRODUCT_ID.getName(), mutableMap)
            putIfNotEmpty(it.quantity, EventParameter.QUANTITY.getName(), mutableMap)
            putIfNotEmpty(it.brandId, EventParameter.BRAND_ID.getName(), mutableMap)
            putIfNotEmpty(it.categoryIds, EventParameter.CATEGORY_IDS.getName(), mutableMap)
            putIfNotEmpty(if (it.isPostponed) "true" else "false", EventParameter.IS_POSTPONED.getName(), mutableMap)
            mutableMap.toMap()
        }.orEmpty(), EventParameter.ITEMS.getName())
    }

    enum class CartStep(val value: String) {
        LIST("list"),
        RECIPIENT("recipient"),
        CONFIRMATION("confirmation"),
        SELECT_DELIVERY("select_delivery"),
        CHECKOUT("checkout"),
        /**
         * Sends "final" as its step value, not "success".
         */
        SUCCESS("final")
    }

    data class CartItem(val productId: String, val quantity: Int, val brandId: String, val categoryIds: List<String>, val isPostponed: Boolean)

}
