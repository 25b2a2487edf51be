/*
 * Recycler item click callback that resets the shared handled flag to false and dispatches a
 * search-focus action for the clicked item through the checkout's view-data event channel; nothing
 * is sent if any link in that chain is null.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.jvm.internal.Ref

internal class ItemClickHandler(
    val handled: Ref.BooleanRef,
    val presenter: CheckoutDelegate
) : (RecyclerItem) -> Unit {

    override operator fun invoke(recyclerItem: RecyclerItem) {
        handled.element = false
        presenter.checkoutParent?.viewModel?.delegateHolder?.viewDataDelegate?.eventChannelFlow?.dispatch(
            RecyclerAction.SearchFocusAction(
                recyclerItem
            )
        )
    }
}
