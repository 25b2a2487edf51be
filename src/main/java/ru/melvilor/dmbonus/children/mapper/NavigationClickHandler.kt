/*
 * Type 0 casts target to ChildSaveLoadAction and runs it. Any other type treats target as a
 * DeliverySelectionViewModel. It pops navigation when the selected address id and type both match
 * the current address, and otherwise saves the selection. The clicked button state is never read.
 */
package ru.melvilor.dmbonus.children.mapper

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.children.save.delegate.ChildSaveLoadAction
import ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionViewModel
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class NavigationClickHandler(
    val target: Any,
    val type: Int,
) : (ButtonItem.State) -> Unit {

    override fun invoke(it: ButtonItem.State) {
        when (type) {
            0 -> {
                (target as ChildSaveLoadAction).invoke()
            }
            else -> {
                // A target of the wrong class for the type makes this cast throw
                // ClassCastException.
                val viewModel = target as DeliverySelectionViewModel
                // Same address already selected: just go back
                if (viewModel.currentAddress?.id == viewModel.selectedAddressId &&
                    viewModel.currentAddress?.type == viewModel.selectedAddressType
                ) {
                    // With a null currentAddress, both left sides are null, so this branch is
                    // taken only if the selected id and type are also null.
                    viewModel.nav.pop()
                } else {
                    // The save runs in a coroutine in the view model's scope, so invoke returns
                    // before it finishes.
                    viewModel.viewModelScope.launch { viewModel.saveSelectedAddress() }
                }
            }
        }
    }
}
