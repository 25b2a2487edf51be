/*
 * Compose content callback that captures a modifier, a name and a color held as a long. On every
 * invoke it draws ColorPaletteDemoKt.ColorSwatch with those three values, the supplied Composer
 * and flags from updateChangedFlags(1).
 */
package ru.melvilor.dmbonus.uidemo.compose.other;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContentLambda implements Function2 {
    public final Modifier modifier;
    public final String name;
    /**
     * Kept as a raw long and handed to ColorSwatch unchanged, with no conversion in this class.
     */
    public final long color;

    public LabelContentLambda(Modifier modifier, String name, long color, int changed) {
        this.modifier = modifier;
        this.name = name;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ColorPaletteDemoKt.ColorSwatch(this.modifier, this.name, this.color, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
