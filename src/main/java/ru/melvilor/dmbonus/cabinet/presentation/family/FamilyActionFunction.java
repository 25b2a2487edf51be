/*
 * Zero-argument callback whose behaviour is chosen by an integer variant when it is invoked; the
 * receiver's type must match that variant.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.debugmenu.data.DebugMenuData;

public final class FamilyActionFunction implements Function0 {
    public final int variant;
    public final Object receiver;

    public FamilyActionFunction(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.receiver;
        // Variant 0 posts a FamilyRetryAction (variant 0) to the FamilyViewModel, which clears the
        // address and goes idle; any other variant opens the UI demo screen from DebugMenuData.
        switch (i) {
            case 0:
                int i2 = FamilyViewModel.TAG;
                FamilyViewModel viewModel = (FamilyViewModel) obj;
                viewModel.postAction(new FamilyRetryAction(viewModel, 0));
                return Unit.INSTANCE;
            default:
                DebugMenuData debugMenuData = (DebugMenuData) obj;
                debugMenuData.navUiDemo.navigate();
                return Unit.INSTANCE;
        }
    }
}
