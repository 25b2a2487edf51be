package ru.melvilor.dmbonus.debugmenu.presentation;

import androidx.compose.foundation.lazy.m0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;


/**
 * Same as ScrollToIndexHandler except that it builds ScrollToItemEffect.
 */
public final class ScrollToItemHandler implements Function1 {
    public final m0 listState;
    public final CoroutineScope scope;

    public ScrollToItemHandler(CoroutineScope scope, m0 listState) {
        this.scope = scope;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object indexObject) {
        int index = ((Integer) indexObject).intValue();
        // The index is forwarded as given; this class does no range check.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DebugMenuFragment.ScrollToItemEffect(this.listState, index, null));
        return Unit.INSTANCE;
    }
}
