package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressVisibilityEmitter(
    private val fragment: ProductPageFragment
) : FlowCollector<Boolean> {

    private var liftedEntries: Any? = null

    override suspend fun emit(value: Boolean) {
        // True means loading, which hides the bottom view; false shows it.
        fragment.bottomView?.visibility = View.VISIBLE.takeIf { !value } ?: View.GONE
        // Deferred until the view processes its message queue after the visibility change
        fragment.bottomView?.post {
            // Every entry but the first becomes its parent view, so the first emission moves those
            // entries one level up.
            if (liftedEntries !== fragment.binding.loadingState.displayOn) {
                liftedEntries = fragment.binding.loadingState.displayOn
                fragment.binding.loadingState.displayOn.forEachIndexed { index, view ->
                    fragment.binding.loadingState.displayOn[index] =
                        view.takeIf { index == 0 } ?: view.parent as View
                }
            }
        }
    }
}
