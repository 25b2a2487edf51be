package spay.payment

import kotlinx.coroutines.flow.Flow


/**
 * Collects the given flow without lifecycle awareness.
 */
internal suspend inline fun <T> collectFlow(
    flow: Flow<T>,
    crossinline action: suspend (value: T) -> Unit
) = flow.collect { value ->
    action(value)
}
