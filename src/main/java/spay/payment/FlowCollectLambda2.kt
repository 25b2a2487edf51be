/*
 * Collects the flow into a TextViewUpdater wrapping the screen owner holder, and returns only once
 * the flow completes.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

public class FlowCollectLambda2(
  private val flow: Flow<*>,
  private val sink: ScreenOwnerHolder,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    flow.collect(TextViewUpdater(sink))
  }
}
