/*
 * Collects the flow until it completes, passing each value to a BonusCountBinder built over the
 * store.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

class CollectLambda(
    private val flow: Flow<*>,
    private val source: SharedStore
) {
    suspend operator fun invoke() {
        flow.collect(
            BonusCountBinder(source)
        )
    }
}
