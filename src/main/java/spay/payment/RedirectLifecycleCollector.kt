/*
 * Collects the flow into a RedirectCollectBlock for the host activity while the activity's
 * lifecycle is at least lifecycleState.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import spay.sdk.RedirectActivity
import kotlinx.coroutines.flow.Flow

class RedirectLifecycleCollector(
    private val activity: RedirectActivity,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<*>,
    private val hostActivity: RedirectActivity,
) {
    /**
     * repeatOnLifecycle restarts collection each time the state is reached again and cancels it
     * when the lifecycle falls below that state.
     */
    suspend operator fun invoke(): Unit = activity.repeatOnLifecycle(
        lifecycleState,
        RedirectCollectBlock(
            flow,
            hostActivity,
        )
    )
}
