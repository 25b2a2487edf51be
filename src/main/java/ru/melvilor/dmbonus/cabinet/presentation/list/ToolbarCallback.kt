package ru.melvilor.dmbonus.cabinet.presentation.list

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import androidx.compose.runtime.MutableState

class ToolbarCallback(@JvmField val target: Any, @JvmField val n: Int) : (Any?) -> Unit {

    // n selects which of the bound callbacks runs
    override fun invoke(t: Any?) {
        // Only 0 is special; every other n casts target to MutableState<Any?> and t to a non-null String, so a
        // null value throws.
        when (n) {
            0 -> {
                val cabinetAddressesFragment = target as CabinetAddressesFragment
                val state = t as DmToolbar.ToolbarState?
                if (state != null) {
                    // The state is dropped when the toolbar was never found or has been cleared in
                    // onDestroyView.
                    val dmToolbarView = cabinetAddressesFragment.toolbarView
                    if (dmToolbarView != null) {
                        dmToolbarView.bindState(state)
                    }
                }
            }
            else -> {
                val textState = target as MutableState<Any?>
                val text = t as String
                textState.value = text
            }
        }
    }
}
