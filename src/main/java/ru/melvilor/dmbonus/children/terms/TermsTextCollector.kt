/*
 * Binds a flow of optional text item states to a DmTextItemView while the owner's lifecycle is at
 * least the given state. collect() suspends in repeatOnLifecycle, which restarts collection on
 * every return to that state and cancels it on leaving. On each run, the emitter hands every
 * value, null included, to bindStateOptional.
 */
package ru.melvilor.dmbonus.children.terms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

internal class TermsTextCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<DmTextItem.State?>,
    private val view: DmTextItemView
) {

    /**
     * Suspends until the owner's lifecycle is destroyed, so it needs its own coroutine, and
     * repeatOnLifecycle rejects a state of INITIALIZED with an exception.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            TermsTextCollectAction(
                flow = flow,
                view = view
            ).collect()
        }
    }

    private class TermsTextCollectAction(
        private val flow: Flow<DmTextItem.State?>,
        private val view: DmTextItemView
    ) {
        suspend fun collect() {
            flow.collect(TermsTextEmitter(view))
        }

        private class TermsTextEmitter(
            private val view: DmTextItemView
        ) : FlowCollector<DmTextItem.State?> {
            override suspend fun emit(value: DmTextItem.State?) {
                view.bindStateOptional(value)
            }
        }
    }
}
