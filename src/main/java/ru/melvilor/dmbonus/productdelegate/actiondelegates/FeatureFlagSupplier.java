/*
 * Kotlin zero-argument supplier that asks the delegate's feature service whether
 * TriggerCommunicationFeature is enabled, returning the answer as an Object.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class FeatureFlagSupplier implements Function0 {
    public final FavoritesActionDelegate delegate;

    public FeatureFlagSupplier(FavoritesActionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // The flag is queried on every invoke, not captured at construction, so callers see its
        // current state.
        return delegate.feature.isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE);
    }
}
