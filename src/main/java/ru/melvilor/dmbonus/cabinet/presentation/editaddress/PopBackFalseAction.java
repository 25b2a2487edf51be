/*
 * Rx Action that, when run, sets the edit-address view model's loading state to false; it does no
 * navigation.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import io.reactivex.rxjava3.functions.Action;

public final class PopBackFalseAction implements Action {
    public final EditAddressViewModel viewModel;
    public PopBackFalseAction(EditAddressViewModel viewModel) { this.viewModel = viewModel; }
    @Override
    public final void run() {
        int flag = EditAddressViewModel.PLACEHOLDER_ZERO;
        viewModel.setLoading(false);
    }
}
