/*
 * Lets a DebugMenuFragment's Content be used as a Compose content function of a composer and an
 * int. Each invoke draws Content again with flags from RecomposeScopeImplKt.updateChangedFlags(1)
 * and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class DebugMenuContentLambda implements Function2 {
    public final DebugMenuFragment fragment;

    public DebugMenuContentLambda(DebugMenuFragment debugMenuFragment, int i) {
        this.fragment = debugMenuFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The caller's changed argument only gets unboxed, so null throws; Content always gets
        // flags made from the constant 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        this.fragment.Content(composer, changed);
        return Unit.INSTANCE;
    }
}
