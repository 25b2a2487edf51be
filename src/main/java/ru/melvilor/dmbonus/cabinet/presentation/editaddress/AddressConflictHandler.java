/*
 * Error callback for adding an address. An AddCabinetAddressException.Conflict shows the conflict
 * message as a snackbar through the view model's navigator, and any other throwable falls through
 * to the view model's general error display.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.error.AddCabinetAddressException;

public final class AddressConflictHandler implements Function1 {
    public final EditAddressViewModel viewModel;
    public AddressConflictHandler(EditAddressViewModel viewModel) { this.viewModel = viewModel; }
    @Override
    public final Object invoke(Object throwable) {
        Unit unit = Unit.INSTANCE;
        Throwable error = (Throwable) throwable;
        EditAddressViewModel vm = viewModel;
        // Only the Conflict subtype gets its own text; other subtypes of the exception take the
        // general branch.
        if (error instanceof AddCabinetAddressException.Conflict) {
            vm.navigator.showSnackbarText(vm.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.user_address_conflict_error_message), false);
        } else {
            int flag = EditAddressViewModel.PLACEHOLDER_ZERO;
            vm.showGeneralError();
        }
        return unit;
    }
}
