/*
 * Callbacks an orders screen uses to report analytics: the list being shown, one order viewed
 * through a TriggerOrderTrackable, and the page opening and closing.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders

import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.trackable.TriggerOrderTrackable

interface TriggerOrdersListener {
    fun onOrdersShown()
    fun trackOrderView(trackable: TriggerOrderTrackable)
    fun onOrdersPageOpened()
    fun onOrdersPageClosed()
}
