/*
 * Compose content callback that captures a modifier, text, selected flag and click handler, and on
 * each invoke renders ColorPaletteDemoKt.SelectableChip with them and the supplied Composer.
 */
package ru.melvilor.dmbonus.uidemo.compose.other;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final boolean selected;
    public final Function0 onClick;

    /**
     * The constructor receives onClick before selected, while SelectableChip takes selected before
     * onClick; invoke reorders them, so keep both orders in mind when editing either side.
     */
    public ButtonContentLambda(int changed, Modifier modifier, String text, Function0 onClick, boolean selected) {
        this.modifier = modifier;
        this.text = text;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ColorPaletteDemoKt.SelectableChip(this.modifier, this.text, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
