/*
 * Kotlin two-argument function that renders InviteFreezeScreen.buttons with the stored buttons and
 * action callback. The first argument must be a Composer; the second must be an Integer, which is
 * only type-checked, because the flags passed on are always derived from 1.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InviteFreezeButtonLambda implements Function2 {
    public final InviteFreezeButtons buttons;
    public final Function0 onAction;

    public InviteFreezeButtonLambda(InviteFreezeButtons inviteFreezeButtons, Function0 function0, int i) {
        this.buttons = inviteFreezeButtons;
        this.onAction = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        InviteFreezeScreen.buttons(this.buttons, this.onAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
