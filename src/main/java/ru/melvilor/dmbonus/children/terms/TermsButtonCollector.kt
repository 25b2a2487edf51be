/*
 * Binds a flow of optional button states to the terms dialog's button while the owner's lifecycle
 * is at least the given state. collect() runs inside repeatOnLifecycle, which starts a new
 * collection each time the lifecycle reaches that state and cancels it when the lifecycle drops
 * below. On each run, a new action's emitter passes every value, null included, to
 * bindStateOptional.
 */
package ru.melvilor.dmbonus.children.terms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class TermsButtonCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State?>,
    private val binder: CabinetTermsOfPromotionsDialog
) {

    /**
     * Does not return until the owner's lifecycle is destroyed, so callers start it in its own
     * coroutine rather than awaiting it inline.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            TermsButtonCollectAction(
                flow = flow,
                binder = binder
            ).collect()
        }
    }

    private class TermsButtonCollectAction(
        private val flow: Flow<ButtonItem.State?>,
        private val binder: CabinetTermsOfPromotionsDialog
    ) {
        suspend fun collect() {
            flow.collect(TermsButtonEmitter(binder))
        }

        private class TermsButtonEmitter(
            private val binder: CabinetTermsOfPromotionsDialog
        ) : FlowCollector<ButtonItem.State?> {
            override suspend fun emit(value: ButtonItem.State?) {
                binder.binding.buttonCabinetTermsOfPromotions.bindStateOptional(value)
            }
        }
    }
}
