/*
 * Stateless Compose content callback: each invoke renders ColorPaletteDemoKt.ColorPalettePreview
 * with the supplied Composer and flags from updateChangedFlags(1), then returns Unit. It has no
 * fields, so every call behaves the same.
 */
package ru.melvilor.dmbonus.uidemo.compose.other;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtherContentLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ColorPaletteDemoKt.ColorPalettePreview(composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
