/*
 * Provides a coroutine dispatcher for injection: get() returns Dispatchers.getMain(), while the
 * static module-based method returns the value held in q_2.a; both pass the result through
 * Dagger's non-null check.
 */
package ru.melvilor.dmbonus.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.android.g;
import kotlinx.coroutines.internal.q_2;
import kotlinx.coroutines.Dispatchers;

public final class MainDispatcherFactory implements Factory<CoroutineDispatcher> {
    public static CoroutineDispatcher provideMainDispatcher(AppModule appModule) {
        // Throws NullPointerException here if appModule is null.
        appModule.getClass();
        // Touches the dispatchers holder so that it is initialized.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        g mainDispatcher = q_2.a;
        Preconditions.checkNotNullFromProvides(mainDispatcher);
        return mainDispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromProvides(Dispatchers.getMain());
    }
}
