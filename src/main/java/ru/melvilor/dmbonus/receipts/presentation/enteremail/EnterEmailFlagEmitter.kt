/*
 * Reacts to the flag flow by scheduling a scroll on the fragment's recycler view.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import kotlinx.coroutines.flow.FlowCollector

/**
 * При true запускает ScrollToLastItemRunnable с задержкой 200 мс.
 */
internal class EnterEmailFlagEmitter(
    private val fragment: EnterEmailBottomSheetFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False values do nothing; each true posts a separate runnable, and a null recyclerView
        // skips scheduling.
        if (value) {
            fragment.recyclerView?.postDelayed(
                ScrollToLastItemRunnable(fragment),
                200L,
            )
        }
    }
}
