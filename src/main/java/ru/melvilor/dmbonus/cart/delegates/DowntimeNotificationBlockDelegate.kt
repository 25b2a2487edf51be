/*
 * Publishes the downtime notification as a cart list section on each renderCart call. The
 * notification is read from the delegate's current state value and is not collected, so changes to
 * that state appear only on the next cart render.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.downtime.presentation.notification.delegate.DowntimeNotificationDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DpRectPresets

class DowntimeNotificationBlockDelegate(private val downtimeNotificationDelegate: DowntimeNotificationDelegate) : CartBaseDelegate() {

    private val mutableBlocks = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    val blocks = mutableBlocks.asStateFlow()

    override fun getStateFlows() = listOf(blocks)

    override fun renderCart(cart: CartRootModel, isLoading: RequestState, forceRender: Boolean, initialItems: List<CartEntriesModel>) {
        // The notification's margins are replaced with a fixed preset, and a null state yields an
        // empty section.
        val notification = downtimeNotificationDelegate.state.value
            ?.copy(margins = DpRectPresets.presetRect002)
            ?.let { listOf(it) }
        mutableBlocks.value = newSection(
            id = "DOWNTIME_NOTIFICATION_BLOCK",
            block = notification.orEmpty()
        )
    }
}
