/*
 * Single callback type that runs one of three unrelated actions, chosen by the id given at
 * construction, on a receiver stored as Object.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayViewModel;
import ru.melvilor.dmbonus.uikit.compose.collapser.DmCollapserKt;
import androidx.compose.runtime.MutableState;

public final class DeepDiscountSwitchAction implements Function0 {

    public final int actionId;
    public final Object receiver;
    public DeepDiscountSwitchAction(Object receiver, int actionId) {
        this.actionId = actionId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(
    ) {
        // Id 0 expects a DeepDiscountEndedViewModel and pops its navigator. Id 1 expects a
        // PetBirthdayViewModel and calls updateState with its holidayModels and 1. Any other id,
        // for example 2 or -1, expects a MutableState. A receiver of the wrong type for its id
        // fails with ClassCastException.
        switch (actionId) {

case 0:{
    {
        DeepDiscountEndedViewModel this_receiver = (DeepDiscountEndedViewModel) receiver;
        {
            this_receiver.navigator.pop();
        }
        // Both the pop and update branches return Unit, as a callback with no value does.
        return Unit.INSTANCE;
    }
}

case 1:{
    {
        PetBirthdayViewModel this_receiver = (PetBirthdayViewModel) receiver;
        PetBirthdayViewModel.updateState(this_receiver,this_receiver.holidayModels, 1);
        return Unit.INSTANCE;
    }
}

default:{
    MutableState this_receiver = (MutableState) receiver;
    // Unlike the other branches, this returns markAmountExpanded's own result instead of Unit.
    return DmCollapserKt.markAmountExpanded(this_receiver);
}
        }
    }

}
