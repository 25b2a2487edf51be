/*
 * Function0 whose one invoke body serves two unrelated callers, chosen by variant. Variant 0
 * builds an OrderDeliveryFailedInstorePlusDaoImpl over the given database. Any other variant
 * returns the DamagedGoodsNotification flag from the feature flag manager.
 */
package ru.melvilor.dmbonus.db;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.db.dao.OrderDeliveryFailedInstorePlusDaoImpl;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class DatabaseDaoFactory implements Function0<Object> {
    // Selects which of the shared bodies runs
    public final int variant;
    /**
     * Must be a DmDatabase_Impl when variant is 0 and a FeatureFlagManager otherwise; a mismatched
     * pair throws ClassCastException when invoke runs.
     */
    public final Object target;

    public DatabaseDaoFactory(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                DmDatabase_Impl database = (DmDatabase_Impl) target;
                return new OrderDeliveryFailedInstorePlusDaoImpl(database);
            default:
                // The flag result comes back typed as Object, so callers cast it themselves; the
                // flag is read on every invoke.
                return ((FeatureFlagManager) target).isEnabled(FeatureFlag.DamagedGoodsNotification.INSTANCE);
        }
    }
}
