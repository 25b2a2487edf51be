package ru.melvilor.dmbonus.mainpage.main;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.tooltip.DmTooltipKt;
import androidx.compose.runtime.MutableState;

/**
 * Kind 0 opens one of the required address screens; any other kind calls into DmTooltipKt.
 */
public final class MainPageTooltipAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * target must match kind: a MainPageViewModel for 0, a MutableState for anything else. A mismatch throws
     * ClassCastException.
     */
    public MainPageTooltipAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MainPageViewModel viewModel = (MainPageViewModel) target;
                // The address state is checked on each call, so the screen chosen follows the
                // current selection.
                boolean isAddressSelected = viewModel.requiredAddressInteractor.isAddressSelected();
                boolean needSelectFromSaved = !isAddressSelected;
                if (needSelectFromSaved) {
                    viewModel.navRequiredAddress.open();
                } else {
                    viewModel.navRequiredAddressCommon.open();
                }
                return Unit.INSTANCE;
            }
            default:
                return DmTooltipKt.resetPreviewPosition((MutableState) target);
        }
    }
}
