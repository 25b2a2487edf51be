/*
 * A one-argument callback that forwards a ButtonItem.State to the fragment's button view and
 * returns Unit.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.button.ButtonItem;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class ButtonStateBinder implements Function1<ButtonItem.State, Unit> {
    public final BankCardFragment fragment;

    public ButtonStateBinder(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ButtonItem.State buttonState) {
        // A null state, or a fragment whose getButton returns null, is skipped silently. The
        // button is looked up on each call, so a recreated view is picked up.
        if (buttonState != null) {
            ButtonItemView button = this.fragment.getButton();
            if (button != null) {
                button.bindState(buttonState);
            }
        }
        return Unit.INSTANCE;
    }
}
