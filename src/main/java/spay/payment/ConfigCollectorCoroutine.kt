package spay.payment

import android.content.Context

internal suspend fun kotlinx.coroutines.flow.z0.collectConfig(
    amountTextViewRef: SharedStore,
    progressBarRef: Context?,
) {
    // The store and context pass to the updater unchanged; context may be null.
    this@collectConfig.b(
        AmountTextUpdater(
            amountTextWeakRef = amountTextViewRef,
            progressWeakRef = progressBarRef,
        )
    )
}
