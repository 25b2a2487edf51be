package ru.melvilor.dmbonus.debugmenu.presentation;

import androidx.compose.foundation.lazy.m0;

import kotlinx.coroutines.i0;

/**
 * Runnable that hands its scope and a fresh ScrollToTopEffect for lazyListState to h.c each time
 * it runs.
 */
public final class LaunchCoroutineRunnable implements Runnable {

    public final m0 lazyListState;

    public final i0 scope;

    public LaunchCoroutineRunnable(i0 scope, m0 lazyListState) {
        this.scope = scope;
        this.lazyListState = lazyListState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        kotlinx.coroutines.h.c(this.scope, null, null, new DebugMenuFragment.ScrollToTopEffect(this.lazyListState, null), 3);
    }
}
