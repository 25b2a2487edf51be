/*
 * Opens the cabinet's edit-address screen for one address: invoke wraps the captured address in
 * EditAddressState.Edit.Cabinet and passes it to the owner view model's cabinet navigation.
 */
package ru.melvilor.dmbonus.cabinet.presentation.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState;
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;

public final class EditAddressAction implements Function0 {
    public final UserAddressModel address;
    public final CabinetAddressesViewModel owner;

    /**
     * Both references are fixed here, so the action always edits the address it was built with,
     * even if the list it came from changes later.
     */
    public EditAddressAction(CabinetAddressesViewModel cabinetAddressesViewModel, UserAddressModel userAddressModel) {
        this.owner = cabinetAddressesViewModel;
        this.address = userAddressModel;
    }

    @Override
    public final Object invoke() {
        this.owner.getCabinetNavigation().showEditAddress(new EditAddressState.Edit.Cabinet(this.address));
        return Unit.INSTANCE;
    }
}
