/*
 * Switches the fragment between a loading view and its content views, based on whether the request
 * state is Progress.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class DeepDiscountProgressEmitter(
    private val fragment: DeepDiscountEndedFragment,
) : FlowCollector<RequestState> {

    override suspend fun emit(progress: RequestState) {
        with(fragment) {
            // Only Progress shows the loading indicator; every other RequestState shows all four
            // content views.
            if (progress is RequestState.Progress) {
                descriptionView?.visibility = View.GONE
                subscribeButton?.visibility = View.GONE
                imageView?.visibility = View.GONE
                goCatalogButton?.visibility = View.GONE
                loadingIndicator?.visibility = View.VISIBLE
            } else {
                descriptionView?.visibility = View.VISIBLE
                // Both this emitter and DeepDiscountButtonVisibilityEmitter set subscribeButton's
                // visibility, so whichever runs last decides it.
                subscribeButton?.visibility = View.VISIBLE
                goCatalogButton?.visibility = View.VISIBLE
                imageView?.visibility = View.VISIBLE
                loadingIndicator?.visibility = View.GONE
            }
        }
    }
}
