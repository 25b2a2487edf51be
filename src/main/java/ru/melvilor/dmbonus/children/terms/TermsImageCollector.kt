/*
 * Shows or hides the terms dialog's image from a flow of optional image resource ids, collected
 * only while the owner's lifecycle is at least the given state. repeatOnLifecycle restarts the
 * collection on each return to that state and cancels it on leaving. For each value, the emitter
 * either sets the image or hides the view.
 */
package ru.melvilor.dmbonus.children.terms

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TermsImageCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Int?>,
    private val binder: CabinetTermsOfPromotionsDialog
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            TermsImageCollectAction(
                flow = flow,
                binder = binder
            ).collect()
        }
    }

    private class TermsImageCollectAction(
        private val flow: Flow<Int?>,
        private val binder: CabinetTermsOfPromotionsDialog
    ) {
        suspend fun collect() {
            flow.collect(TermsImageEmitter(binder))
        }

        private class TermsImageEmitter(
            private val binder: CabinetTermsOfPromotionsDialog
        ) : FlowCollector<Int?> {
            /**
             * A non-null id sets the image and makes let yield true, so also sets the view
             * VISIBLE. A null value skips let, yields null and sets the view GONE, leaving the
             * previously set image in place.
             */
            override suspend fun emit(value: Int?) {
                binder.binding.imageCabinetTermsOfPromotions.apply {
                    value?.let {
                        binder.binding.imageCabinetTermsOfPromotions.setImageResource(it)
                        true
                    }
                        .also { visibility = if (it == true) View.VISIBLE else View.GONE }
                }
            }
        }
    }
}
