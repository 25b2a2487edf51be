package ru.melvilor.dmbonus.cabinet.presentation.list

import androidx.compose.runtime.c2
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarCallback(@JvmField val target: Any, @JvmField val n: Int) : (Any?) -> Unit {

    // n selects which of the bound callbacks runs
    override fun invoke(t: Any?) {
        val i = n
        val obj = target
        // Only 0 is special; every other n casts target to c2 and t to a non-null String, so a
        // null value throws.
        when (i) {
            0 -> {
                val cabinetAddressesFragment = obj as CabinetAddressesFragment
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
                val c2Var = obj as c2
                val s = t as String
                c2Var.value = s
            }
        }
    }
}
