/*
 * Dispatches by n across three callbacks, each casting target to the type its branch expects.
 * Branch 0 binds a non-null RequestState into the addresses fragment's progress view. Branch 1
 * writes a String into a Compose MutableState, and any other n hides a toolbar tooltip and
 * notifies its parent.
 */
package ru.melvilor.dmbonus.cabinet.presentation.list

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uidemo.delegate.ToolbarTooltipDelegate
import androidx.compose.runtime.MutableState

class PresentationCallback(@JvmField val target: Any, @JvmField val n: Int) : (Any?) -> Unit {

    // n selects which of the bound callbacks runs
    override fun invoke(t: Any?) {
        when (n) {
            0 -> {
                val cabinetAddressesFragment = target as CabinetAddressesFragment
                val state = t as RequestState?
                if (state != null) {
                    // The progress view is read at call time and is null after onDestroyView, so
                    // the state is then dropped.
                    val recyclerPagedProgress = cabinetAddressesFragment.progressView
                    if (recyclerPagedProgress != null) {
                        recyclerPagedProgress.bindState(state)
                    }
                }
            }
            1 -> {
                val c2Var = target as MutableState<Any?>
                // The cast to a non-null String throws on null, so this branch needs a non-null
                // value.
                val s = t as String
                // Assigning to the MutableState makes Compose readers of c2Var recompose.
                c2Var.value = s
            }
            else -> {
                val toolbarTooltipDelegate = target as ToolbarTooltipDelegate
                // This mirrors the tooltip branch in ListActionCallback but sets hidden to true.
                toolbarTooltipDelegate.hidden = true
                val onToolbarTooltipChange = toolbarTooltipDelegate.parent
                if (onToolbarTooltipChange != null) {
                    onToolbarTooltipChange.onEvent()
                }
            }
        }
    }
}
