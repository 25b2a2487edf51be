/*
 * On invoke, passes a fixed marker, and then the event's action value and the properties map as
 * one string, to timber.log.a.
 */
package spay.payment

import java.util.LinkedHashMap

class MetricSendLambda(
    private val event: AnalyticsEvent,
    private val properties: LinkedHashMap<String, Any?>
) : () -> Unit {
    override fun invoke() {
        timber.log.a.k("METRIC SENT")
        timber.log.a.g("action : ${event.action.value()}, $properties")
    }
}
