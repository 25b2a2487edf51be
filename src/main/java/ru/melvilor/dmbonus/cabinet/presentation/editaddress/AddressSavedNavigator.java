/*
 * Runs after an address is saved and picks the follow-up from the view model's edit state. Cabinet
 * flows, new or edited, show an added or saved snackbar and close the cabinet. Filter,
 * product-card and receiving-method flows pop the screen and hand the saved address back as a
 * GoodsFilterResult. Any other state throws NoWhenBranchMatchedException.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState;
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult;
import ru.melvilor.dmbonus.nav.AppNavigator;

public final class AddressSavedNavigator implements Function0 {
    public final UserAddressModel address;
    public final EditAddressViewModel viewModel;
    public AddressSavedNavigator(EditAddressViewModel viewModel, UserAddressModel address) {
        this.viewModel = viewModel;
        this.address = address;
    }
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EditAddressViewModel vm = viewModel;
        AppNavigator nav = vm.navigator;
        EditAddressState state = vm.editState;
        if (state instanceof EditAddressState.New.Cabinet || state instanceof EditAddressState.Edit.Cabinet) {
            int msgIndex;
            // Within the cabinet branch, New states get the added message and Edit states get the
            // saved message.
            if (state instanceof EditAddressState.New) {
                msgIndex = ru.melvilor.dmbonus.zoo.R.string.cabinet_edit_address_added_message;
            } else if (state instanceof EditAddressState.Edit) {
                msgIndex = ru.melvilor.dmbonus.zoo.R.string.cabinet_edit_address_saved_message;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            nav.showSnackbarText(vm.resourceManager.getString(msgIndex), false);
            // The snackbar is shown first and the cabinet is closed after it, both through
            // view-model navigators.
            vm.cabinetNavigator.closeCabinet();
        } else if (state instanceof EditAddressState.New.Filters
                || state instanceof EditAddressState.Edit.Filters
                || state instanceof EditAddressState.New.ProductCard
                || state instanceof EditAddressState.Edit.ProductCard
                || state instanceof EditAddressState.Edit.ReceivingMethods) {
            // The screen is popped before the AddResult.Address result is applied.
            nav.pop();
            vm.applyFilterResult(new GoodsFilterResult.AddResult.Address(address));
        } else {
            // An edit state not listed above ends in this exception rather than leaving the screen
            // open with no follow-up.
            throw new NoWhenBranchMatchedException();
        }
        return unit;
    }
}
