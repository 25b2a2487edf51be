/*
 * Collects the flow into a new AmountBinder made from the action and context, suspending until the
 * flow completes.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

class AmountCollectLambda(
    private val flow: Flow<*>,
    private val action: BannerAction,
    private val context: Context
) {
    suspend fun invoke() {
        flow.collect(AmountBinder(action, context))
    }
}
