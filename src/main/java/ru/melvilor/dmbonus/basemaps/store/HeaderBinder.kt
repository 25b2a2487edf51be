/*
 * Binds a nullable dialog header state onto the controller's filter header: a non-null state is
 * bound and shown, and null only hides the header, keeping its last bound state.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.core.view.isGone
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

class HeaderBinder(val screen: StoreSelectDeliveryController) : (Any?) -> Any? {
    override fun invoke(state: Any?) {
        (state as HeaderForDialogItem.State?).let {
            screen.filtersBinding.selectDeliveryFullHeader.apply {
                if (it != null) {
                    bindState(it)
                }
                isGone = it == null
            }
        }
    }
}
