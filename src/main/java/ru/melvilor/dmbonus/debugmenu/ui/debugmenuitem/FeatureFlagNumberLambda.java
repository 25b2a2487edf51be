/*
 * Combines two unrelated zero-argument callbacks in one class and picks one on each call by kind.
 */
package ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersPagingDelegate;

public final class FeatureFlagNumberLambda implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * target must match kind: a FeatureFlagItemState.Number for 0, or an OrdersPagingDelegate for
     * any other value. Otherwise the cast in invoke throws ClassCastException.
     */
    public FeatureFlagNumberLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the merged lambdas runs
        switch (this.kind) {
            case 0:
                return FeatureFlagItemKt.onNumberLongClick((FeatureFlagItemState.Number) target);
            // Any nonzero kind reads PurchasesFromOfflineFeature from the delegate's featureFlags
            // and returns the result.
            default:
                return ((OrdersPagingDelegate) target).featureFlags
                        .isEnabled(FeatureFlag.PurchasesFromOfflineFeature.INSTANCE);
        }
    }
}
