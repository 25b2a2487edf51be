package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.v1

public class EventFlowLambda(private val flow: v1, private val event: BannerAction) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope argument is ignored; the event is wrapped in SpasiboBinder and handed to flow.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    flow.b(SpasiboBinder(event))
  }
}
