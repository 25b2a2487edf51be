package ru.melvilor.dmbonus.services.app;

import ru.melvilor.dmbonus.MainActivity;
import ru.melvilor.dmbonus.di.AppDepsProvider;
import ru.melvilor.dmbonus.notifications.WebAuthReceiverInjector;
import ru.melvilor.dmbonus.services.GlideConfigurationModule;

/**
 * Abstract with no members. A concrete subclass must implement every listed interface, and casts
 * to a removed interface fail only when they run.
 */
public abstract class AppEntryPoint implements
    dagger.hilt.android.flags.a.a_2,
    dagger.hilt.android.internal.managers.c.a,
    dagger.hilt.android.internal.managers.g.a,
    dagger.hilt.internal.a,
    MainActivity.FeatureFlagsEntryPoint,
    AppDepsProvider,
    WebAuthReceiverInjector,
    GlideConfigurationModule.GlideOkHttpClientProvider,
    AppInjector,
    MainApplication.AppEntryPoint {
}
