package ru.melvilor.dmbonus.analytics2api.reporters.cart

import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.AFCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.AFPurchaseRepeatabilityTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.AFPurchaseTrackable

/**
 * Appsflyer-style af_ events; revenue is Double, while cart price is Float.
 */
interface PurchaseReporter {

    fun onPurchase(trackable: AFPurchaseTrackable)

    fun onPurchaseRepeatability(trackable: AFPurchaseRepeatabilityTrackable)

    fun onAFCartPrice(trackable: AFCartTrackable)

    /** A user's first placed order; reporters without the event ignore it. */
    fun trackFirstOrder(trackable: ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.TrackableOrderPrice) = Unit

    /** A placed order of a user who ordered before; reporters without the event ignore it. */
    fun trackRepeatOrder(trackable: ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.TrackableOrderPrice) = Unit

    /** Where a placed order goes; reporters without the event ignore it. */
    fun trackOrderDelivery(trackable: ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.TrackableOrderDelivery) = Unit

    /**
     * This takes the same trackable as onPurchaseRepeatability, whose currency is passed only when
     * not blank.
     */
    fun onPurchaseRepeatabilityCurrency(trackable: AFPurchaseRepeatabilityTrackable)
}
