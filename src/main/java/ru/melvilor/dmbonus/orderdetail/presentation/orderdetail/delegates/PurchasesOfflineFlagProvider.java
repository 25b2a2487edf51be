/*
 * Supplies whether PurchasesFromOfflineFeature is enabled for OrderWarningDelegate. Each invoke
 * asks the delegate's feature service again and returns a boxed Boolean.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class PurchasesOfflineFlagProvider  implements Function0 {

    public final OrderWarningDelegate orderWarningDelegate;

    public PurchasesOfflineFlagProvider(OrderWarningDelegate orderWarningDelegate) {
        this.orderWarningDelegate = orderWarningDelegate;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(orderWarningDelegate.getFeature().isEnabled(FeatureFlag.PurchasesFromOfflineFeature.INSTANCE));
    }
}
