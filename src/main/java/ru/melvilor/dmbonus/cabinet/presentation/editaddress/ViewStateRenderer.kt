/*
 * Sets the visibility of every field, button and map on the fragment from the current edit step,
 * together with whether the view model holds state for that view. It also moves focus after a
 * short delay when the step is a city or address edit.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import android.view.View

class ViewStateRenderer(
    private val receiver: EditUserAddressFragment
) : (EditAddressViewModel.EditStep?) -> Unit {

    /**
     * Every condition needs a matching step, so a null step hides every view.
     */
    override fun invoke(it: EditAddressViewModel.EditStep?) {
        receiver.apply {
            // In CITY_EDIT only the city field can stay visible, and only while cityFieldState is
            // non-null; every view that needs IDLE is hidden.
            cityField?.visibility = if((it == EditAddressViewModel.EditStep.IDLE || it == EditAddressViewModel.EditStep.CITY_EDIT)
                && viewModel.cityFieldState.value != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The address field needs no state value and depends only on the step being IDLE or
            // ADDRESS_EDIT.
            addressField?.visibility = if(it == EditAddressViewModel.EditStep.IDLE || it == EditAddressViewModel.EditStep.ADDRESS_EDIT) {
                View.VISIBLE
            } else {
                View.GONE
            }
            additionalItemView?.visibility = if(it == EditAddressViewModel.EditStep.IDLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mainAddressSwitch?.visibility = if(it == EditAddressViewModel.EditStep.IDLE && viewModel.mainAddressSwitchState.value != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            addressSelector?.visibility = if(it == EditAddressViewModel.EditStep.IDLE && viewModel.addressTypeSelectorState.value != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            nameField?.visibility = if(viewModel.nameFieldState.value != null && it == EditAddressViewModel.EditStep.IDLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            saveButton?.visibility = if(viewModel.saveButtonState.value != null && it == EditAddressViewModel.EditStep.IDLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The remove button depends on saveEnabled being true, not on a state value, so false
            // or null hides it.
            removeButton?.visibility = if(viewModel.saveEnabled.value == true && it == EditAddressViewModel.EditStep.IDLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The focus runnable is posted to run 100 ms later, after this pass has applied the
            // visibility changes; nothing is posted while cityField is null.
            if (it == EditAddressViewModel.EditStep.CITY_EDIT) {
                cityField?.postDelayed(FocusStreetFieldRunnable(this), 100L)
            }
            if (it == EditAddressViewModel.EditStep.ADDRESS_EDIT) {
                addressField?.postDelayed(FocusHouseFieldRunnable(this), 100L)
            }
            // The map is visible only in IDLE and only when addressMapState holds a value.
            mapView?.visibility = if(it == EditAddressViewModel.EditStep.IDLE && viewModel.addressMapState.value != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
