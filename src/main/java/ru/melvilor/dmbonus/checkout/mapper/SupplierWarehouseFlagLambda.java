/*
 * Unlike its raw siblings, this lambda is typed Function0<Boolean>. Each invoke queries the
 * FeatureFlagManager for the SupplierWarehouse flag and returns the answer directly.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class SupplierWarehouseFlagLambda implements Function0<Boolean> {
    public final FeatureFlagManager featureFlagManager;

    public SupplierWarehouseFlagLambda(FeatureFlagManager featureFlagManager) {
        this.featureFlagManager = featureFlagManager;
    }

    @Override
    public final Boolean invoke() {
        // The answer is fetched on each call rather than cached, so later changes to the flag are
        // picked up.
        return featureFlagManager.isEnabled(FeatureFlag.SupplierWarehouse.INSTANCE);
    }
}
