/*
 * Reports whether the Receipts flag is on, asking ReceiptsDelegate's feature service on every
 * invoke and returning a boxed Boolean.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class ReceiptsFlagProvider  implements Function0 {

    public final ReceiptsDelegate receiptsDelegate;

    public ReceiptsFlagProvider(ReceiptsDelegate receiptsDelegate) {
        this.receiptsDelegate = receiptsDelegate;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(receiptsDelegate.getFeature().isEnabled(FeatureFlag.Receipts.INSTANCE));
    }
}
