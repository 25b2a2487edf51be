/*
 * Runnable that starts the ScrollToTopEffect coroutine on a given scope for a given LazyListState.
 * run returns right after launch, without waiting for the scroll to finish.
 */
package ru.melvilor.dmbonus.debugmenu.presentation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.lazy.LazyListState;


public final class LaunchCoroutineRunnable implements Runnable {

    public final LazyListState lazyListState;

    public final CoroutineScope scope;

    public LaunchCoroutineRunnable(CoroutineScope scope, LazyListState lazyListState) {
        this.scope = scope;
        this.lazyListState = lazyListState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DebugMenuFragment.ScrollToTopEffect(this.lazyListState, null));
    }
}
