/*
 * A Function0 that branches on kind. Kind 0 calls onScreenShown on a ChooseRecipientViewModel
 * target and returns Unit. Other kinds treat the target as a Function0 and return whatever
 * DmButtonNarrowKt.invokeClick returns for it.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowKt;

public final class PresenterAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The target must have the type that kind selects, because invoke casts it without checking.
     */
    public PresenterAction(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ChooseRecipientViewModel chooseRecipientViewModel = (ChooseRecipientViewModel) obj;
                int i3 = ChooseRecipientViewModel.initMarker;
                chooseRecipientViewModel.onScreenShown();
                return Unit.INSTANCE;
            default:
                return DmButtonNarrowKt.invokeClick((Function0) obj);
        }
    }
}
