package spay.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * Lambda for collecting SDK states from a source flow
 */
internal class CollectSdkStateLambda(
    val sourceFlow: Flow<*>,
    val controller: SdkController,
    val context: Context
) {
    suspend operator fun invoke() {
        // Each invoke creates a new SdkStateCollector bound to the given controller and context.
        sourceFlow.collect(
            SdkStateCollector(
                controller,
                context
            )
        )
    }
}
