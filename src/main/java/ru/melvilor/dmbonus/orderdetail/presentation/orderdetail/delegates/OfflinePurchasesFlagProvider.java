/*
 * Supplies whether PurchasesFromOfflineFeature is enabled, queried through OrderEntriesDelegate's
 * feature service on every invoke and boxed as a Boolean.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class OfflinePurchasesFlagProvider  implements Function0 {

    public final OrderEntriesDelegate owner;

    public OfflinePurchasesFlagProvider(OrderEntriesDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(owner.getFeature().isEnabled(FeatureFlag.PurchasesFromOfflineFeature.INSTANCE));
    }
}
