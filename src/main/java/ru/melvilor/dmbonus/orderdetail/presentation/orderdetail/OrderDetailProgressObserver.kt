/*
 * Shows the actions progress view only while the request state is Progress; every other state sets
 * it to GONE, so it takes no layout space.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import android.view.View
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class OrderDetailProgressObserver(
    private val fragment: OrderDetailFragment
) : (RequestState) -> Unit {
    override fun invoke(
        state: RequestState
    ) {
        fragment.binding.ordersActionsProgress.visibility = if (state is RequestState.Progress) View.VISIBLE else View.GONE
    }
}
