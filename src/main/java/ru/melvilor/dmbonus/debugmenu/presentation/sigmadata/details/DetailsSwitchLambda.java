/*
 * Compose callback that redraws CheckedIcon for a captured checked flag and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetailsSwitchLambda implements Function2 {
    public final boolean checked;
    public final int changed;

    public DetailsSwitchLambda(boolean checked, int changed) {
        this.checked = checked;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Unlike the other callbacks here, the stored changed mask is kept and OR-ed with 1 before
        // updateChangedFlags. For example, 6 becomes 7.
        SigmaDetailsKt.CheckedIcon(this.checked, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
