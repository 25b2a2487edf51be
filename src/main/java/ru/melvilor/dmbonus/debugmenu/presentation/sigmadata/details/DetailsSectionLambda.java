/*
 * Compose callback that redraws DetailsContent for a captured SigmaUnleashDetailsScreenState and
 * click handler, and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.states.SigmaUnleashDetailsScreenState;

public final class DetailsSectionLambda implements Function2 {
    /**
     * Fixed at construction, so each redraw uses this snapshot rather than any newer state.
     */
    public final SigmaUnleashDetailsScreenState state;
    public final Function0 onClick;

    public DetailsSectionLambda(SigmaUnleashDetailsScreenState sigmaUnleashDetailsScreenState, Function0 onClick, int changed) {
        this.state = sigmaUnleashDetailsScreenState;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The call fails with ClassCastException if the second argument is not an Integer.
        SigmaDetailsKt.DetailsContent(this.state, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
