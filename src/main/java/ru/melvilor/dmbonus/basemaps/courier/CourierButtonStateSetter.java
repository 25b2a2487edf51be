/*
 * Single-argument callback that writes the received ButtonItem.State into the view model's
 * buttonState holder and returns Unit.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.button.ButtonItem;

public final class CourierButtonStateSetter implements Function1 {
    public final CourierAddressViewModel viewModel;

    public CourierButtonStateSetter(CourierAddressViewModel courierAddressViewModel) {
        this.viewModel = courierAddressViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any other argument type throws ClassCastException here, while null passes through to
        // setValue.
        ButtonItem.State state = (ButtonItem.State) obj;
        this.viewModel.buttonState.setValue(state);
        return Unit.INSTANCE;
    }
}
