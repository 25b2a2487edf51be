/*
 * Adapts ThemedContentKt.ThemedContent to a Kotlin Function2 that takes a Composer and an Integer,
 * calling it with the stored Modifier and ComposableLambda. The Integer argument is only cast and
 * never read; the changed value passed on is updateChangedFlags of a fixed constant.
 */
package ru.melvilor.dmbonus.basepresentation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ModifiedComposableContent implements Function2 {
    public final Modifier modifier;
    public final ComposableLambda content;

    public ModifiedComposableContent(Modifier modifier, ComposableLambda content, int unusedFlag) {
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(49);
        ThemedContentKt.ThemedContent(modifier, content, composer, changed);
        return Unit.INSTANCE;
    }
}
