/*
 * Declares the contract for reporting a TriggerProductTrackable to trigger communications, plus a
 * clear() operation left to implementations.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product

import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.trackable.TriggerProductTrackable

interface TriggerProductReporter {

    fun clear()

    fun trackProduct(triggerProductTrackable: TriggerProductTrackable)
}
