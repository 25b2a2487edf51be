/*
 * Collects the flow with a TextBinder built from the handler and context, suspending until the
 * flow completes.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal class CollectStateLambda(
    private val flow: Flow<*>,
    private val handler: SharedStore,
    private val context: Context
) {
    suspend fun invoke() {
        flow.collect(TextBinder(handler, context))
    }
}
