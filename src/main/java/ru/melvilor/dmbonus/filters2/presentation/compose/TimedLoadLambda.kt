package ru.melvilor.dmbonus.filters2.presentation.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TimedLoadLambda(
    private val loader: SuspendAction,
    private val listener: StateListener
) {
    // Shows the loading state only if loading takes longer than 300 ms,
    // and then keeps it visible for at least 700 ms.
    suspend fun CoroutineScope.load() {
        var loadingTime: Long? = null

        val onLoading = launch {
            delay(300L)
            loadingTime = System.currentTimeMillis()
            listener.updateState(LoadingStateMapper())
        }

        var endTime = 0L
        try {
            loader()
        } finally {
            endTime = System.currentTimeMillis()
            onLoading.cancel()
        }

        // This stays null if loading ends within 300 ms. Example: loading shown 200 ms before the
        // end waits 500 ms more.
        loadingTime?.let {
            val delayed = 700L - (endTime - it)
            if (delayed > 0L) delay(delayed)
            listener.updateState(SuccessStateMapper())
        }
    }
}
