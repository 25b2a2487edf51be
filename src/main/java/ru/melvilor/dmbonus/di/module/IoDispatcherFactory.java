/*
 * Provides the IO coroutine dispatcher for injection, either from get() or from the static method
 * that takes the module.
 */
package ru.melvilor.dmbonus.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return Dispatchers.getIO();
    }

    public static CoroutineDispatcher provideIoDispatcher(AppModule appModule) {
        // Fails with NullPointerException when appModule is null, before any dispatcher is read.
        appModule.getClass();
        // Touches the dispatchers holder so that it is initialized.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // Only this path applies Dagger's non-null check.
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        return ioDispatcher;
    }
}
