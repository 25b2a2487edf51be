/*
 * Second Rx Action with the same effect as PopBackFalseAction: running it only turns the view
 * model's loading state off.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import io.reactivex.rxjava3.functions.Action;

public final class PopBackFalseAltAction implements Action {
    public final EditAddressViewModel viewModel;
    public PopBackFalseAltAction(EditAddressViewModel viewModel) { this.viewModel = viewModel; }
    @Override
    public final void run() {
        int flag = EditAddressViewModel.PLACEHOLDER_ZERO;
        viewModel.setLoading(false);
    }
}
