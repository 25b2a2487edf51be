package spay.payment

import android.content.Context

/**
 * Lambda for collecting SDK states from a source flow
 */
internal class CollectSdkStateLambda(
    val sourceFlow: kotlinx.coroutines.flow.z0,
    val controller: SdkController,
    val context: Context
) {
    suspend operator fun invoke() {
        // Each invoke creates a new SdkStateCollector bound to the given controller and context.
        sourceFlow.b(
            SdkStateCollector(
                controller,
                context
            )
        )
    }
}
