package spay.payment

import android.content.Context

internal class CollectStateLambda(
    private val flow: kotlinx.coroutines.flow.z0,
    private val handler: SharedStore,
    private val context: Context
) {
    suspend fun invoke() {
        // A new TextBinder is created on each call from the handler and context.
        flow.b(TextBinder(handler, context))
    }
}
