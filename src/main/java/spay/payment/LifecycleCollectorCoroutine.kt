/*
 * Runs a CardsRefreshCoroutine block on the host's lifecycle, starting it each time the lifecycle
 * reaches the given state and cancelling it when the lifecycle drops below that state.
 */
package spay.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleHost.collectLifecycle(
    launchState: Lifecycle.State,
    mappedFlow: MappedFlow,
    callbacks: CallbackHolder,
    appCtx: Context?,
) {
    // Suspends until the lifecycle is destroyed.
    this@collectLifecycle.repeatOnLifecycle(
        state = launchState,
        block = CardsRefreshCoroutine(
            mappedFlow = mappedFlow,
            callbacks = callbacks,
            appCtx = appCtx,
        ),
    )
}
