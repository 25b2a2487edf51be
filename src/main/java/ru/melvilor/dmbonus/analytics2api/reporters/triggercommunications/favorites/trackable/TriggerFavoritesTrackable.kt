/*
 * Builds the parameter set for a view-favorites trigger event: one page of favorite products with
 * its offset and a fixed page size. The init block writes the event name, the paging values and a
 * list of per-item maps into the inherited EventParams storage, so the parameters exist as soon as
 * the object is constructed. Equality, hashing and toString are written by hand over items, offset
 * and limit, since a plain class gets none of them generated.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

class TriggerFavoritesTrackable(
    val items: ArrayList<FavoritesItem>,
    val offset: Long,
) : EventParams() {

    /**
     * Fixed page size sent as LIMIT; it is not a constructor parameter, so every instance reports
     * 20.
     */
    val limit = 20

    data class FavoritesItem(
        val productId: String,
        val brandId: String,
        val categoryIds: List<String>
    )

    init {
        putIfNotEmpty(EventType.TRIGGER_VIEW_FAVORITES.eventName, EventParameter.EVENT_ID.name)
        /**
         * Offset and limit are sent as strings, so an offset of 40 is stored as "40".
         */
        putIfNotEmpty(offset.toString(), EventParameter.OFFSET.name)
        putIfNotEmpty(limit.toString(), EventParameter.LIMIT.name)
        /**
         * Each favorite becomes its own map of product, brand and category ids, so two favorites
         * give a list of two maps under ITEMS; toMap turns the mutable builder into a read-only
         * map.
         */
        putIfNotEmpty(items.map { item ->
            mutableMapOf<String, Any>()
                .apply {
                    putIfNotEmpty(item.productId, EventParameter.PRODUCT_ID.name)
                    putIfNotEmpty(item.brandId, EventParameter.BRAND_ID.name)
                    putIfNotEmpty(item.categoryIds, EventParameter.CATEGORY_IDS.name)
                }
                .toMap()
        }, EventParameter.ITEMS.name)
    }

    /**
     * Compares only items, offset and limit, not the stored parameters; limit is fixed at 20, so
     * only items and offset can tell two instances apart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriggerFavoritesTrackable) return false
        return items == other.items && offset == other.offset && limit == other.limit
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + limit.hashCode()
        return result
    }

    override fun toString(): String =
        "TriggerFavoritesTrackable(items=$items, offset=$offset, limit=$limit)"
}
