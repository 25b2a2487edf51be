/*
 * Binds a nullable button-container state onto the controller's filter buttons. A non-null state
 * is bound and shown, while null only hides the buttons and keeps their last bound state. When the
 * top-indent flag is set, the bottom padding of the full filter view follows the same null check.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.compose.ui.unit.dp
import androidx.core.view.isGone
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.toPx

class FilterButtonsBinder(
    val screen: StoreSelectDeliveryController,
    val topIndentWhenButtonsVisible: Boolean,
) : (Any?) -> Any? {
    override fun invoke(state: Any?) {
        (state as MainButtonContainer.State?).let {
            screen.filtersBinding.selectDeliveryFilterButtons.apply {
                if (it != null) {
                    bindState(it)
                }
                isGone = it == null
            }
            if (topIndentWhenButtonsVisible) {
                // There is 24 dp of bottom padding only while the buttons are hidden and 0 dp
                // while they show, converted to pixels before it is set.
                val paddingBottom = (if (it == null) 24.dp else 0.dp).toPx()
                screen.filtersBinding.selectDeliveryFullFilter.setPaddingOrKeep(bottom = paddingBottom)
            }
        }
    }
}
