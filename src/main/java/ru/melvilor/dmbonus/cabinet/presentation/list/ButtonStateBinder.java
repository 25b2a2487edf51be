/*
 * Binds a button state into the screen's button: invoke receives a ButtonItem.State and applies it
 * to the fragment's buttonView. It returns Unit so it can be used as a one-argument Kotlin
 * callback.
 */
package ru.melvilor.dmbonus.cabinet.presentation.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.button.ButtonItem;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class ButtonStateBinder implements Function1 {
    public final CabinetAddressesFragment fragment;

    public ButtonStateBinder(CabinetAddressesFragment cabinetAddressesFragment) {
        this.fragment = cabinetAddressesFragment;
    }

    @Override
    public final Object invoke(Object o) {
        ButtonItem.State state = (ButtonItem.State) o;
        if (state != null) {
            // A null state is ignored, and so is a missing button view, so a call that arrives
            // before the view exists or after it is gone does nothing.
            ButtonItemView buttonView = this.fragment.buttonView;
            if (buttonView != null) {
                buttonView.bindState(state);
            }
        }
        return Unit.INSTANCE;
    }
}
