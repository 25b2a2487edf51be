/*
 * Turns a BonusApiModule plus providers of BonusApi and AppPreferences into a Provider of
 * BonusApiClient. Each get() first resolves the BonusApi, then the AppPreferences (Java evaluates
 * arguments left to right), passes both to the module's provideBonusApiClient(), and rejects a
 * null result. Nothing is cached here, so every call asks both providers and the module again.
 */
package ru.melvilor.dmbonus.network.bonus;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class BonusApiModule_ProvideBonusApiClientFactory implements Provider {
    private final Provider<BonusApi> bonusApiProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;
    private final BonusApiModule module;

    /**
     * Stores the providers without calling them; dependencies are resolved only when get() runs.
     */
    public BonusApiModule_ProvideBonusApiClientFactory(BonusApiModule bonusApiModule, Provider<BonusApi> bonusApiProvider, Provider<AppPreferences> dmPreferencesProvider) {
        this.module = bonusApiModule;
        this.bonusApiProvider = bonusApiProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static BonusApiModule_ProvideBonusApiClientFactory create(BonusApiModule bonusApiModule, Provider<BonusApi> bonusApiProvider, Provider<AppPreferences> dmPreferencesProvider) {
        return new BonusApiModule_ProvideBonusApiClientFactory(bonusApiModule, bonusApiProvider, dmPreferencesProvider);
    }

    public static BonusApiClient provideBonusApiClient(BonusApiModule bonusApiModule, BonusApi bonusApi, AppPreferences dmPreferences) {
        BonusApiClient provideBonusApiClient = bonusApiModule.provideBonusApiClient(bonusApi, dmPreferences);
        // Throws NullPointerException with this message if the module returns null.
        Objects.requireNonNull(provideBonusApiClient, "Cannot return null from a non-@Nullable @Provides method");
        return provideBonusApiClient;
    }

    @Override
    public BonusApiClient get() {
        return provideBonusApiClient(this.module, this.bonusApiProvider.get(), this.dmPreferencesProvider.get());
    }
}
