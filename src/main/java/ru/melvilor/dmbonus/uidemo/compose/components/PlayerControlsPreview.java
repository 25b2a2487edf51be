/*
 * Function2 callback that renders DemoPreviewHostKt.DemoPreview with the supplied Composer and
 * returns Unit. The changed Integer is unboxed but unused.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PlayerControlsPreview implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The flags are always updateChangedFlags(1), not the received value.
        DemoPreviewHostKt.DemoPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
