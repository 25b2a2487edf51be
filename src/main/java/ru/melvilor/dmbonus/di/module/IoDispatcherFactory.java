package ru.melvilor.dmbonus.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.z0;

public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {
    public static CoroutineDispatcher provideIoDispatcher(AppModule appModule) {
        // Throws NullPointerException for a null module; the module itself does not shape the
        // returned value.
        appModule.getClass();
        // Touches the dispatchers holder so that it is initialized.
        kotlinx.coroutines.scheduling.c defaultDispatcher = z0.a;
        // The returned dispatcher comes from this field, not from the read above.
        kotlinx.coroutines.scheduling.b ioDispatcher = kotlinx.coroutines.scheduling.b.a;
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        return ioDispatcher;
    }
}
