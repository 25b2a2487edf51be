/*
 * Applies toolbar position values from a flow to the fragment's constraint layout while the
 * lifecycle owner is at least in minState. repeatOnLifecycle starts a fresh collector each time
 * that state is reached and cancels it when the owner drops below it. Each non-null position
 * re-anchors the top of the web view either to the parent's top or to the toolbar's bottom; null
 * values and a missing layout are skipped.
 */
package ru.melvilor.dmbonus.webview.presentation

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.zoo.R

class ToolbarPositionBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val positionFlow: Flow<WebViewViewModel.ToolbarPosition?>,
    private val viewHolder: WebViewFragment
) {
    /**
     * repeatOnLifecycle suspends until the owner is destroyed, so this call must run in its own
     * coroutine.
     */
    suspend fun bind() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            ToolbarPositionCollector(positionFlow, viewHolder).collect()
        }
    }

    private class ToolbarPositionCollector(
        private val positionFlow: Flow<WebViewViewModel.ToolbarPosition?>,
        private val viewHolder: WebViewFragment
    ) {
        suspend fun collect() {
            positionFlow.collect(ToolbarPositionEmitter(viewHolder))
        }

        private class ToolbarPositionEmitter(
            private val viewHolder: WebViewFragment
        ) : FlowCollector<WebViewViewModel.ToolbarPosition?> {
            override suspend fun emit(value: WebViewViewModel.ToolbarPosition?) {
                value?.let { position ->
                    viewHolder.constraintLayout?.let { layout ->
                        val constraintSet = ConstraintSet()
                        // Cloning copies the layout's current constraints first, so only the web
                        // view's top anchor changes and every other constraint is kept.
                        constraintSet.clone(layout)
                        when (position) {
                            WebViewViewModel.ToolbarPosition.TO_TOP -> {
                                constraintSet.connect(R.id.dm_webview_web_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                            }

                            WebViewViewModel.ToolbarPosition.TO_TOOLBAR -> {
                                constraintSet.connect(R.id.dm_webview_web_view, ConstraintSet.TOP, R.id.dm_webview_toolbar, ConstraintSet.BOTTOM)
                            }
                        }
                        // Writes the edited constraints back onto the same layout they were cloned
                        // from.
                        constraintSet.applyTo(layout)
                    }
                }
            }
        }
    }
}
