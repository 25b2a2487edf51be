package ru.melvilor.dmbonus.network.reporter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.preferences.AppPreferences;

/**
 * Builds a new NetworkErrorReporter on every get(). AppPreferences is resolved from the provider at
 * that call, not when the factory is created.
 */
public final class NetworkErrorReporter_Factory implements Factory<NetworkErrorReporter> {
    private final Provider<AppPreferences> dmPreferencesProvider;

    public NetworkErrorReporter_Factory(Provider<AppPreferences> dmPreferencesProvider) {
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static NetworkErrorReporter_Factory create(
            Provider<AppPreferences> dmPreferencesProvider) {
        return new NetworkErrorReporter_Factory(dmPreferencesProvider);
    }

    /**
     * Direct constructor call for callers that already hold AppPreferences.
     */
    public static NetworkErrorReporter newInstance(AppPreferences dmPreferences) {
        return new NetworkErrorReporter(dmPreferences);
    }

    @Override
    public NetworkErrorReporter get() {
        return newInstance(dmPreferencesProvider.get());
    }
}
