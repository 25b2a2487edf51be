/*
 * Runs one of two actions chosen by kind, casting the target and the argument to the types that
 * action needs.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import android.view.View
import ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet.CancelConfirmingViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

/**
 * Kind 0 binds the toolbar state of the edit-address screen; any other kind forwards a close click.
 */
internal class ToolbarStateAction(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as EditUserAddressFragment
                val state = p1 as DmToolbar.ToolbarState?
                if (state != null) fragment.toolbar?.bindState(state)
            }
            else -> {
                val pageState = target as CancelConfirmingViewModel.PageState
                // The cast only checks that the argument is the clicked View; its value is not
                // used.
                p1 as View
                pageState.onCloseButtonClick()
            }
        }
    }
}
