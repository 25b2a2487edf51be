/*
 * Builds the parameter set for a view-order trigger event from an order's id, status, ISO date
 * string and line items. The init block fills the inherited EventParams storage at construction
 * and flattens each OrderItem into its own map under ITEMS. OrderItem is a plain class with
 * hand-written equals, hashCode and toString. Because of that, the data class's generated equality
 * compares its items list by the values of each line.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

data class TriggerOrderTrackable(
    val orderId: String,
    val status: String,
    val isoOrderDate: String,
    val items: List<OrderItem>
) : EventParams() {

    class OrderItem(
        val quantity: Int,
        val productId: String,
        val brandId: String,
        val categoryIds: List<String>
    ) {

        /**
         * Two lines are equal when product, brand, quantity and category list all match;
         * categoryIds is compared as a list, so the order of the ids matters.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderItem) return false
            return productId == other.productId &&
                brandId == other.brandId &&
                quantity == other.quantity &&
                categoryIds == other.categoryIds
        }

        /**
         * Combines the same four fields as equals with the usual 31 multiplier, so equal lines
         * always produce equal hashes.
         */
        override fun hashCode(): Int {
            var result = productId.hashCode()
            result = 31 * result + brandId.hashCode()
            result = 31 * result + quantity.hashCode()
            result = 31 * result + categoryIds.hashCode()
            return result
        }

        override fun toString(): String =
            "OrderItem(productId=$productId, brandId=$brandId, quantity=$quantity, categoryIds=$categoryIds)"
    }

    /**
     * The isoOrderDate string is passed on as given; nothing here parses or checks the date
     * format.
     */
    init {
        putIfNotEmpty(EventType.TRIGGER_VIEW_ORDER.eventName, EventParameter.EVENT_ID.name)
        putIfNotEmpty(orderId, EventParameter.ORDER_ID.name)
        putIfNotEmpty(status, EventParameter.ORDER_STATUS.name)
        putIfNotEmpty(isoOrderDate, EventParameter.ISO_ORDER_DATE.name)
        putIfNotEmpty(items.map { item ->
            mutableMapOf<String, Any>()
                .apply {
                    putIfNotEmpty(item.productId, EventParameter.PRODUCT_ID.name)
                    putIfNotEmpty(item.brandId, EventParameter.BRAND_ID.name)
                    // Quantity is passed as an Int, not converted to a string as offset is in the
                    // favorites event.
                    putIfNotEmpty(item.quantity, EventParameter.QUANTITY.name)
                    putIfNotEmpty(item.categoryIds, EventParameter.CATEGORY_IDS.name)
                }
                .toMap()
        }, EventParameter.ITEMS.name)
    }
}
