/*
 * Gathers Hilt's fragment-context, activity-retained-builder and service-builder entry points with
 * app-level accessor interfaces into one abstract type that declares no members of its own, so a
 * concrete subclass must implement every abstract method they declare.
 */
package ru.melvilor.dmbonus.services.app;

import ru.melvilor.dmbonus.MainActivity;
import ru.melvilor.dmbonus.di.AppDepsProvider;
import ru.melvilor.dmbonus.notifications.WebAuthReceiverInjector;
import ru.melvilor.dmbonus.services.GlideConfigurationModule;

/**
 * MainApplication.AppEntryPoint stays qualified because the bare name here would mean this class
 * itself, and a class cannot implement itself.
 */
public abstract class AppEntryPoint implements
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent,
    MainActivity.FeatureFlagsEntryPoint,
    AppDepsProvider,
    WebAuthReceiverInjector,
    GlideConfigurationModule.GlideOkHttpClientProvider,
    AppInjector,
    MainApplication.AppEntryPoint {
}
