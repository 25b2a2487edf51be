/*
 * Provides the default coroutine dispatcher for injection; both the static module-based method and
 * get() run Dagger's non-null check on it.
 */
package ru.melvilor.dmbonus.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
    public static CoroutineDispatcher provideDefaultDispatcher(AppModule appModule) {
        // Throws NullPointerException here if appModule is null; the module is not otherwise used.
        appModule.getClass();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return defaultDispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromProvides(Dispatchers.getDefault());
    }
}
