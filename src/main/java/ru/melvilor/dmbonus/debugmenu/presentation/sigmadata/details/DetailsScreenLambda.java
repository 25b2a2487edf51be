/*
 * Compose callback that redraws SectionItem with the captured section number, click handler,
 * modifier, timeout and defaults mask. It casts the first argument to the Composer and returns
 * Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailsScreenLambda implements Function2 {
    public final int section;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long timeout;
    /**
     * Forwarded unchanged as SectionItem's final argument.
     */
    public final int defaults;

    public DetailsScreenLambda(int section, Function0 onClick, Modifier modifier, long timeout, int changed, int defaults) {
        this.section = section;
        this.onClick = onClick;
        this.modifier = modifier;
        this.timeout = timeout;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The changed mask passed on is always updateChangedFlags(1), not the incoming Integer.
        SigmaDetailsKt.SectionItem(this.section, this.onClick, this.modifier, this.timeout, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.defaults);
        return Unit.INSTANCE;
    }
}
