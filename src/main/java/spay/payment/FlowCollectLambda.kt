package spay.payment

import kotlinx.coroutines.flow.z0

/**
 * Collects the given flow without lifecycle awareness.
 */
internal suspend inline fun <T> collectFlow(
    flow: z0<T>,
    crossinline action: suspend (value: T) -> Unit
) = flow.b { value ->
    action(value)
}
