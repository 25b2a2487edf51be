/*
 * Suspends on load of checker, which must be a CardLoader.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope

class AwaitCheckLambda(
    val checker: Tag2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        (checker as CardLoader).load()
    }
}
