/*
 * Declares the single call that tracks an AfCancelOrderTrackable cancellation event.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.order

import ru.melvilor.dmbonus.analytics2api.reporters.order.trackable.AfCancelOrderTrackable

interface CancelOrderReporter {

    fun trackAfCancelOrder(afCancelOrder: AfCancelOrderTrackable)
}
