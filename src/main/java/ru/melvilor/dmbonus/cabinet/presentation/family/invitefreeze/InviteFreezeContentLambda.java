/*
 * Kotlin two-argument function that renders InviteFreezeScreen.screen for the stored state. The
 * first argument must be a Composer; the second must be an Integer, which is only checked, and the
 * forwarded flags are always computed from 1.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InviteFreezeContentLambda implements Function2 {
    public final InviteFreezeState state;

    public InviteFreezeContentLambda(InviteFreezeState inviteFreezeState, int i) {
        this.state = inviteFreezeState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        InviteFreezeScreen.screen(this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
