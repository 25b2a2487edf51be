/*
 * A two-argument composable slot that casts its first argument to Composer, calls RadioPreview
 * with it and returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PreviewSlotTwentyFour implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        int defaultFlags = 1;
        // The changed parameter goes unused; the forwarded flags come from updateChangedFlags
        // applied to the fixed default.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
        RadioPreviewScreenKt.RadioPreview((Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }
}
