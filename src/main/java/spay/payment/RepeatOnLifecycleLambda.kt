/*
 * While the SdkHostFragment is at least in lifecycleState, collects sourceFlow into an
 * SdkStateCollector built from controller and context, restarting collection on each return to
 * that state.
 */
package spay.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Lambda for repeating collection on lifecycle
 */
internal class RepeatOnLifecycleLambda(
    val owner: SdkHostFragment,
    val lifecycleState: Lifecycle.State,
    val sourceFlow: Flow<*>,
    val controller: SdkController,
    val context: Context
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(lifecycleState) {
            // The block reruns on every restart, so each run builds a new CollectSdkStateLambda
            // and thus a new collector.
            CollectSdkStateLambda(
                sourceFlow = sourceFlow,
                controller = controller,
                context = context
            ).invoke()
        }
    }
}
