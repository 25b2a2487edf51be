/*
 * Function of an Integer index that launches ScrollToItemEffect for that index on the held scope
 * and LazyListState. It returns Unit right away, before the scroll has run.
 */
package ru.melvilor.dmbonus.debugmenu.presentation;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.lazy.LazyListState;


public final class ScrollToItemHandler implements Function1 {
    public final LazyListState listState;
    public final CoroutineScope scope;

    public ScrollToItemHandler(CoroutineScope scope, LazyListState listState) {
        this.scope = scope;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object indexObject) {
        // A null or non-Integer argument throws here, before any coroutine is launched.
        int index = ((Integer) indexObject).intValue();
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DebugMenuFragment.ScrollToItemEffect(this.listState, index, null));
        return Unit.INSTANCE;
    }
}
