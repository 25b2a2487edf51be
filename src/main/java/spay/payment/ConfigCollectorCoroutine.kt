/*
 * Drains a flow into one AmountTextUpdater built from the given store and optional context.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<*>.collectConfig(
    amountTextViewRef: SharedStore,
    progressBarRef: Context?,
) {
    // Suspends until the flow completes or the coroutine is cancelled.
    this@collectConfig.collect(
        AmountTextUpdater(
            amountTextWeakRef = amountTextViewRef,
            progressWeakRef = progressBarRef,
        )
    )
}
