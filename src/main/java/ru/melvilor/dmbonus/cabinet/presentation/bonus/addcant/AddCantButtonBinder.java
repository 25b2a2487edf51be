/*
 * Function1 callback that pushes a ButtonItem.State into the BonusAddCantFragment's buttonView and
 * returns Unit. It does nothing when the state is null or the view is not set.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.button.ButtonItem;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class AddCantButtonBinder implements Function1 {
    public final BonusAddCantFragment fragment;

    public AddCantButtonBinder(BonusAddCantFragment bonusAddCantFragment) {
        this.fragment = bonusAddCantFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ButtonItem.State state = (ButtonItem.State) obj;
        if (state != null) {
            // The field is read on each call, so binding goes to whatever view the fragment holds
            // at that moment.
            ButtonItemView buttonView = this.fragment.buttonView;
            if (buttonView != null) {
                buttonView.bindState(state);
            }
        }
        return Unit.INSTANCE;
    }
}
