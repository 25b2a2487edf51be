package ru.melvilor.dmbonus.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.z0;

public final class DefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
    public static kotlinx.coroutines.scheduling.c provideDefaultDispatcher(AppModule appModule) {
        // Throws NullPointerException when appModule is null, though the module adds nothing to
        // the result.
        appModule.getClass();
        kotlinx.coroutines.scheduling.c defaultDispatcher = z0.a;
        Preconditions.checkNotNullFromProvides(defaultDispatcher);
        return defaultDispatcher;
    }
}
