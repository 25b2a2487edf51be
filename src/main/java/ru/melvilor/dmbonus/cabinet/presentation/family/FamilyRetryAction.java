/*
 * Zero-argument callback whose variant picks between resetting FamilyViewModel after clearing the
 * address and opening the blocked-user screen.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.debugmenu.data.DebugMenuData;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;
import ru.melvilor.dmbonus.userblockedscreen.api.model.BlockedUserArguments;
import ru.melvilor.dmbonus.userblockedscreen.api.model.Type;

public final class FamilyRetryAction implements Function0 {
    public final int variant;
    public final Object receiver;

    public FamilyRetryAction(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.receiver;
        // A wrong receiver type for the chosen variant throws ClassCastException.
        switch (i) {
            case 0:
                int i2 = FamilyViewModel.TAG;
                FamilyViewModel viewModel = (FamilyViewModel) obj;
                // The address is cleared before the state becomes Idle, so observers of the Idle
                // state never see the old address.
                viewModel.clearAddress();
                viewModel.setState(RequestState.Idle.INSTANCE, null);
                return Unit.INSTANCE;
            default:
                DebugMenuData debugMenuData = (DebugMenuData) obj;
                // Any non-zero variant opens the blocked-user screen with the Type.Main argument.
                debugMenuData.navUserBlockedScreen.navigate(new BlockedUserArguments(Type.Main));
                return Unit.INSTANCE;
        }
    }
}
