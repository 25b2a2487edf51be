/*
 * Dagger factory that builds AuthSendCodeErrorMapper around a FeatureFlagManager. A new factory
 * comes from each create call, and each get asks the provider for a manager before constructing a
 * new mapper.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.error;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class AuthSendCodeErrorMapper_Factory implements Factory<AuthSendCodeErrorMapper> {
    private final Provider<FeatureFlagManager> featureProvider;

    public AuthSendCodeErrorMapper_Factory(Provider<FeatureFlagManager> featureProvider) {
        this.featureProvider = featureProvider;
    }

    public static AuthSendCodeErrorMapper_Factory create(Provider<FeatureFlagManager> featureProvider) {
        return new AuthSendCodeErrorMapper_Factory(featureProvider);
    }

    public static AuthSendCodeErrorMapper newInstance(FeatureFlagManager featureFlagManager) {
        return new AuthSendCodeErrorMapper(featureFlagManager);
    }

    @Override
    public AuthSendCodeErrorMapper get() {
        // The manager is fetched on every call, so its lifetime follows the provider's scoping,
        // not this factory's.
        return newInstance(this.featureProvider.get());
    }
}
