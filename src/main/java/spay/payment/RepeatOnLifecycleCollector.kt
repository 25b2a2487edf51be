package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects the given flow each time [repeatOnLifecycle] reaches the given [Lifecycle.State].
 */
internal suspend inline fun <T> LifecycleOwner.collectOnLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    crossinline action: suspend (value: T) -> Unit
) = repeatOnLifecycle(minActiveState) {
    // Runs inside repeatOnLifecycle, so this block is cancelled below the state and restarted when
    // the state is reached again.
    flow.collect { value ->
        action(value)
    }
}
