/*
 * Feeds every value of the flow into a ScreenCollector built from the loading fragment and
 * context, and suspends until the flow completes.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal class ScreenStateCollectorLambda(
    private val flow: Flow<*>,
    private val session: LoadingFragment,
    private val context: Context,
) {
    suspend operator fun invoke() = flow.collect(ScreenCollector(session, context))
}
