package spay.payment

import android.content.Context

class AmountCollectLambda(
    private val flow: kotlinx.coroutines.flow.z0<*>,
    private val action: BannerAction,
    private val context: Context
) {
    /**
     * Each invocation creates a fresh AmountBinder with the same action and context.
     */
    suspend fun invoke() {
        flow.b(AmountBinder(action, context))
    }
}
