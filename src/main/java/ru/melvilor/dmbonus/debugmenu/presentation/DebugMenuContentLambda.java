package ru.melvilor.dmbonus.debugmenu.presentation;

import androidx.compose.runtime.y2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DebugMenuContentLambda implements Function2 {
    public final DebugMenuFragment fragment;

    /**
     * The trailing int argument is ignored.
     */
    public DebugMenuContentLambda(DebugMenuFragment debugMenuFragment, int i) {
        this.fragment = debugMenuFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.k composer = (androidx.compose.runtime.k) composerObject;
        ((Integer) changedObject).intValue();
        int changed = y2.a(1);
        this.fragment.Content(composer, changed);
        return Unit.INSTANCE;
    }
}
