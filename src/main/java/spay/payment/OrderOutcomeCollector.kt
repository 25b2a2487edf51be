/*
 * Emits one OrderScreenOutcome wrapping the given order result, with its other two fields null.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.OrderScreenOutcome

internal suspend fun FlowCollector<OrderScreenOutcome>.collectOrderOutcome(
    orderResult: OrderResult,
) {
    emit(
        value = OrderScreenOutcome(orderResult, null, null)
    )
}
