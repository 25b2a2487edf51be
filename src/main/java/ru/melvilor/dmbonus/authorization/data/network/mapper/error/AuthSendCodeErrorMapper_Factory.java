package ru.melvilor.dmbonus.authorization.data.network.mapper.error;

import dagger.internal.e;
import dagger.internal.k;

import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class AuthSendCodeErrorMapper_Factory implements e<AuthSendCodeErrorMapper> {
    private final k<FeatureFlagManager> featureProvider;

    public AuthSendCodeErrorMapper_Factory(k<FeatureFlagManager> featureProvider) {
        this.featureProvider = featureProvider;
    }

    /**
     * Each call allocates a new factory. Nothing is shared between callers.
     */
    public static AuthSendCodeErrorMapper_Factory create(k<FeatureFlagManager> featureProvider) {
        return new AuthSendCodeErrorMapper_Factory(featureProvider);
    }

    public static AuthSendCodeErrorMapper newInstance(FeatureFlagManager featureFlagManager) {
        return new AuthSendCodeErrorMapper(featureFlagManager);
    }

    @Override
    public AuthSendCodeErrorMapper get() {
        // Reads featureProvider again on every get(), so every mapper receives whatever it yields
        // at that moment.
        return newInstance(this.featureProvider.get());
    }
}
