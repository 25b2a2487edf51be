package ru.melvilor.dmbonus.network.reporter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.preferences.DmPreferences;

/**
 * Builds a new NetworkErrorReporter on every get(). DmPreferences is resolved from the provider at
 * that call, not when the factory is created.
 */
public final class NetworkErrorReporter_Factory implements Factory<NetworkErrorReporter> {
    private final Provider<DmPreferences> dmPreferencesProvider;

    public NetworkErrorReporter_Factory(Provider<DmPreferences> dmPreferencesProvider) {
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static NetworkErrorReporter_Factory create(
            Provider<DmPreferences> dmPreferencesProvider) {
        return new NetworkErrorReporter_Factory(dmPreferencesProvider);
    }

    /**
     * Direct constructor call for callers that already hold DmPreferences.
     */
    public static NetworkErrorReporter newInstance(DmPreferences dmPreferences) {
        return new NetworkErrorReporter(dmPreferences);
    }

    @Override
    public NetworkErrorReporter get() {
        return newInstance(dmPreferencesProvider.get());
    }
}
