/*
 * Feeds each appbar state emitted by the flow into the appbar view of the orders list binding.
 * observe suspends until the owner is destroyed, cancelling collection whenever the lifecycle
 * drops below the given state and restarting it when the state is reached again.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.orderslist.databinding.OrdersListBinding
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import kotlinx.coroutines.flow.Flow

internal class OrdersAppbarBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val appbarStateFlow: Flow<AppbarV2Item.State>,
    private val binding: OrdersListBinding
) {

    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(state) {
            appbarStateFlow.collect {
                handleState(it)
            }
        }
    }

    private fun handleState(state: AppbarV2Item.State) {
        binding.appbar.bindState(state)
    }
}
