/*
 * Packs three unrelated callbacks into one function object and selects among them by n, casting
 * target to the type that the branch expects. If target has the wrong type for n, the cast throws
 * ClassCastException. Branch 0 binds an item list into the addresses fragment's adapter and then
 * requests a scroll. Branch 1 plays a cancellation animation on the scanner's view model, and any
 * other n shows a toolbar tooltip.
 */
package ru.melvilor.dmbonus.cabinet.presentation.list

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.CancellationDispatchAction
import ru.melvilor.dmbonus.scanner.presentation.BarcodeScannerFragment
import ru.melvilor.dmbonus.uidemo.delegate.ToolbarTooltipDelegate

class ListActionCallback(@JvmField val target: Any, @JvmField val n: Int) : (Any?) -> Unit {

    // n selects which of the bound callbacks runs
    override fun invoke(t: Any?) {
        when (n) {
            0 -> {
                val cabinetAddressesFragment = target as CabinetAddressesFragment
                @Suppress("UNCHECKED_CAST")
                val list = t as List<RecyclerItem>?
                if (list != null) {
                    // The adapter is read when the callback runs; it is null once the view is
                    // destroyed, and the update is then dropped.
                    val recyclerAdapter = cabinetAddressesFragment.adapter
                    if (recyclerAdapter != null) {
                        recyclerAdapter.bindState(list)
                        // The scroll action is sent only after the new list is bound, so it
                        // applies to the updated items.
                        recyclerAdapter.bindAction(RecyclerAction.RecyclerScrollAction(true))
                    }
                }
            }
            1 -> {
                val barcodeScannerFragment = target as BarcodeScannerFragment
                val viewModel = barcodeScannerFragment.getViewModel()
                // The action is built from the same view model whose animations delegate plays it.
                viewModel.animationsDelegate.play(CancellationDispatchAction(viewModel, 1), false)
            }
            else -> {
                val toolbarTooltipDelegate = target as ToolbarTooltipDelegate
                // The parent is notified only after hidden changes, so it sees the new value.
                toolbarTooltipDelegate.hidden = false
                val onToolbarTooltipChange = toolbarTooltipDelegate.parent
                if (onToolbarTooltipChange != null) {
                    onToolbarTooltipChange.onEvent()
                }
            }
        }
    }
}
