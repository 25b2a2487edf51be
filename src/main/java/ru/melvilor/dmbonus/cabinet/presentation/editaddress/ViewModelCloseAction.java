/*
 * Deferred action that calls onSaveClicked on the fragment's view model. It closes nothing itself,
 * and the view model is looked up again on each call.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelCloseAction implements Function0 {
    public final EditUserAddressFragment fragment;
    public ViewModelCloseAction(EditUserAddressFragment fragment) { this.fragment = fragment; }
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EditAddressViewModel viewModel = fragment.getViewModel();
        viewModel.onSaveClicked();
        return unit;
    }
}
