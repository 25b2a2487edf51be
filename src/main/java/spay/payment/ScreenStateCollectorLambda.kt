package spay.payment

import android.content.Context

internal class ScreenStateCollectorLambda(
    private val flow: kotlinx.coroutines.flow.z0<*>,
    private val session: LoadingFragment,
    private val context: Context,
) {
    /**
     * A new ScreenCollector is built per invocation, tied to this session and context.
     */
    suspend operator fun invoke() = flow.collect(ScreenCollector(session, context))
}
