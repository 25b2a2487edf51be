/*
 * Boolean callback that stores the flag in the view model's suppressCityValidation and then reruns
 * refreshCityValidation2.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProcessingFlagSetter implements Function1 {
    public final EditAddressViewModel viewModel;
    public ProcessingFlagSetter(EditAddressViewModel viewModel) { this.viewModel = viewModel; }
    @Override
    public final Object invoke(Object p0) {
        boolean empty = ((Boolean) p0).booleanValue();
        Unit unit = Unit.INSTANCE;
        // The field is written before the refresh, so the refresh sees the new value.
        viewModel.suppressCityValidation = empty;
        viewModel.refreshCityValidation2();
        return unit;
    }
}
