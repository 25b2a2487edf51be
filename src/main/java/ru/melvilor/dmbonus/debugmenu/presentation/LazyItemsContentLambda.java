/*
 * Lets DebugMenuFragment.DrawScrollControls be used as a Compose content function of a composer
 * and an int. It holds the LazyListState, the CoroutineScope and the values list given at
 * construction and passes all three on each call. Scroll work started from those controls
 * therefore runs in the held scope against the held list state. The fragment reference is held
 * too, so the function lives as long as it does.
 */
package ru.melvilor.dmbonus.debugmenu.presentation;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.LazyListState;


public final class LazyItemsContentLambda implements Function2 {
    public final LazyListState lazyListState;
    public final CoroutineScope scope;
    public final List values;
    public final DebugMenuFragment fragment;

    public LazyItemsContentLambda(DebugMenuFragment debugMenuFragment, LazyListState lazyListState, CoroutineScope scope, List values, int i) {
        this.fragment = debugMenuFragment;
        this.lazyListState = lazyListState;
        this.scope = scope;
        this.values = values;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The caller's changed value is discarded; RecomposeScopeImplKt.updateChangedFlags(1) is passed to DrawScrollControls with
        // the captured list state, scope and values.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        this.fragment.DrawScrollControls(this.lazyListState, this.scope, this.values, composer, changed);
        return Unit.INSTANCE;
    }
}
