/*
 * A Function0 that branches on kind. Kind 0 calls onScreenHidden on a ChooseRecipientViewModel
 * target and returns Unit. Other kinds build a new SessionDataDao_Impl over a
 * SessionDataDatabase_Impl target, so each call returns a fresh instance.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.sessiondatamanager.db.SessionDataDao_Impl;
import ru.melvilor.dmbonus.sessiondatamanager.db.SessionDataDatabase_Impl;

public final class ProviderAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * Kind fixes the cast applied to the target in invoke, so the pair must agree.
     */
    public ProviderAction(Object obj, int i2) {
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
                chooseRecipientViewModel.onScreenHidden();
                return Unit.INSTANCE;
            default:
                return new SessionDataDao_Impl((SessionDataDatabase_Impl) obj);
        }
    }
}
