/*
 * Collects the state flow into a SpasiboBinder built from the banner action, suspending until
 * cancelled, since a StateFlow never completes.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class EventFlowLambda(private val flow: StateFlow<*>, private val event: BannerAction) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    flow.collect(SpasiboBinder(event))
  }
}
