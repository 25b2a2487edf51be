package ru.melvilor.dmbonus.debugmenu.presentation;

import androidx.compose.foundation.lazy.m0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.i0;

/**
 * Same as ScrollToIndexHandler except that it builds ScrollToItemEffect.
 */
public final class ScrollToItemHandler implements Function1 {
    public final m0 listState;
    public final i0 scope;

    public ScrollToItemHandler(i0 scope, m0 listState) {
        this.scope = scope;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object indexObject) {
        int index = ((Integer) indexObject).intValue();
        // The index is forwarded as given; this class does no range check.
        kotlinx.coroutines.h.c(this.scope, null, null, new DebugMenuFragment.ScrollToItemEffect(this.listState, index, null), 3);
        return Unit.INSTANCE;
    }
}
