/*
 * Applies each BasketRequestState to the cart fragment's views. It chooses which of the list and
 * the progress/error block show, binds the request state, sizes the progress view and reports the
 * screen status for tracking.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.cart.delegates.BasketEmptyStateDelegate
import ru.melvilor.dmbonus.ext.orZeroInt

internal class ContentRenderer(
    private val view: View,
    private val fragment: CartFragment
) : FlowCollector<BasketEmptyStateDelegate.BasketRequestState> {

    override suspend fun emit(it: BasketEmptyStateDelegate.BasketRequestState) {
        // This only ever expands the app bar; it is left as it is when the progress/error block is
        // hidden.
        if (it.showProgressError) fragment.appBarLayout?.setExpanded(true)
        fragment.recyclerView?.visibility = if (it.showRecycler) View.VISIBLE else View.GONE
        fragment.errorWrapper?.visibility = if (it.showProgressError) View.VISIBLE else View.GONE
        fragment.progressErrorView?.visibility = if (it.showProgressError) View.VISIBLE else View.GONE
        fragment.progressErrorView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Posted, so the runnable runs later from the refreshLayout's message queue, after this
        // emit has returned.
        fragment.refreshLayout?.post(CartFragmentRefreshRunnable(fragment, it))
        fragment.progressErrorView?.bindState(it.requestState)

        if (it.showEmptyRecommendations || it.showRecentlyViewedProducts) {
            // При показе рекомендаций или недавно просмотренных товаров высота — 75% обёртки, но не меньше минимума
            val h = (fragment.errorWrapper?.height.orZeroInt().toDouble() * 0.75)
                .toInt()
                .coerceAtLeast(CartFragment.SNACKS_MAX_HEIGHT)
            fragment.progressErrorView?.layoutParams?.height = h
        } else {
            // Otherwise the progress view fills its parent, replacing the WRAP_CONTENT set above.
            fragment.progressErrorView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        fragment.trackStatus(view, fragment.viewModel.apmScreenState)
    }
}
