/*
 * Declares the cart callbacks for trigger communications. View and step reports carry a
 * TriggerCartTrackable, add and remove reports carry their own trackables, and success carries no
 * data.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart

import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerAddToCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerRemoveFromCartTrackable

/**
 * Interface of events that used for trigger communications
 */
interface TriggerCartListener {

    fun trackCartView(trackable: TriggerCartTrackable)

    fun trackCartSuccess()

    /**
     * Takes the same TriggerCartTrackable argument type as trackCartView.
     */
    fun trackCartStep(trackable: TriggerCartTrackable)

    fun trackAddToCart(trackable: TriggerAddToCartTrackable)

    fun trackRemoveFromCart(trackable: TriggerRemoveFromCartTrackable)
}
