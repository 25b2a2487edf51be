/*
 * Builds the parameter set for a remove-from-favorites trigger event, carrying only the removed
 * product's id.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

data class TriggerRemoveFromFavoritesTrackable(
    val productId: String
) : EventParams() {

    /**
     * The event name under EVENT_ID is written before the product id, both through putIfNotEmpty
     * with the value first.
     */
    init {
        putIfNotEmpty(EventType.TRIGGER_REMOVE_FROM_FAVORITES.eventName, EventParameter.EVENT_ID.name)
        putIfNotEmpty(productId, EventParameter.PRODUCT_ID.name)
    }
}
