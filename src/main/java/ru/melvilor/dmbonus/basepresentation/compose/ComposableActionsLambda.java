/*
 * Adapts OnLifecycleEventKt.ObserveLifecycle to a Kotlin Function2 that takes a Composer and an
 * Integer, passing on the two stored Function0 values and the flags along with the Composer. The
 * incoming Integer is never read; the changed value is computed by updateChangedFlags from a
 * constant instead.
 */
package ru.melvilor.dmbonus.basepresentation.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableActionsLambda implements Function2 {
    public final Function0 primaryContent;
    public final Function0 secondaryContent;
    public final int flags;

    public ComposableActionsLambda(Function0 primaryContent, Function0 secondaryContent, int unusedFlag, int flags) {
        this.primaryContent = primaryContent;
        this.secondaryContent = secondaryContent;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        OnLifecycleEventKt.ObserveLifecycle(this.primaryContent, this.secondaryContent, composer, changed, this.flags);
        return Unit.INSTANCE;
    }
}
