/*
 * Boolean callback that stores the flag in the view model's suppressAddressValidation, then calls
 * refreshAddressValidation2 so address validation is redone with it.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SecondaryFlagSetter implements Function1 {
    public final EditAddressViewModel viewModel;
    public SecondaryFlagSetter(EditAddressViewModel viewModel) { this.viewModel = viewModel; }
    @Override
    public final Object invoke(Object p0) {
        boolean valueChanged = ((Boolean) p0).booleanValue();
        Unit unit = Unit.INSTANCE;
        // The order matters: the refresh reads the field written here.
        viewModel.suppressAddressValidation = valueChanged;
        viewModel.refreshAddressValidation2();
        return unit;
    }
}
