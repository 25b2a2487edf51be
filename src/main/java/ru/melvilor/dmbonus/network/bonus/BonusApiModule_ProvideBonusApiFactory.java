/*
 * Wraps BonusApiModule.provideBonusApi() as a Provider of BonusApi, feeding it a
 * SmartHintInteractor from okHttpClientProvider and AppPreferences from dmPreferencesProvider.
 * get() resolves those two in that order, calls the module, and lets only a non-null result
 * through. No instance is kept, so repeated calls repeat the whole chain.
 * BonusApiModule_ProvideBonusApiClientFactory takes a Provider of BonusApi, which this class can
 * serve.
 */
package ru.melvilor.dmbonus.network.bonus;

import bx.SmartHintInteractor;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class BonusApiModule_ProvideBonusApiFactory implements Provider {
    private final Provider<AppPreferences> dmPreferencesProvider;
    /**
     * Its value goes to the module as the first argument of provideBonusApi().
     */
    private final Provider<SmartHintInteractor> okHttpClientProvider;
    private final BonusApiModule module;

    public BonusApiModule_ProvideBonusApiFactory(BonusApiModule bonusApiModule, Provider<SmartHintInteractor> okHttpClientProvider, Provider<AppPreferences> dmPreferencesProvider) {
        this.module = bonusApiModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
    }

    public static BonusApiModule_ProvideBonusApiFactory create(BonusApiModule bonusApiModule, Provider<SmartHintInteractor> okHttpClientProvider, Provider<AppPreferences> dmPreferencesProvider) {
        return new BonusApiModule_ProvideBonusApiFactory(bonusApiModule, okHttpClientProvider, dmPreferencesProvider);
    }

    public static BonusApi provideBonusApi(BonusApiModule bonusApiModule, SmartHintInteractor okHttpClient, AppPreferences dmPreferences) {
        BonusApi provideBonusApi = bonusApiModule.provideBonusApi(okHttpClient, dmPreferences);
        // A null BonusApi from the module stops here as a NullPointerException with this message.
        Objects.requireNonNull(provideBonusApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideBonusApi;
    }

    @Override
    public BonusApi get() {
        return provideBonusApi(this.module, this.okHttpClientProvider.get(), this.dmPreferencesProvider.get());
    }
}
