/*
 * Holds two merged zero-argument callbacks chosen by kind. One handles a toggle click on a feature
 * flag item; the other checks SupportButtonRedirect on the orders list view model.
 */
package ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.orderslist.presentation.container.OrdersListViewModel;

public final class FeatureFlagToggleLambda implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * With kind 0, target must be a FeatureFlagItemState.Toggle. Any other kind expects an
     * OrdersListViewModel.
     */
    public FeatureFlagToggleLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the merged lambdas runs
        switch (this.kind) {
            case 0:
                return FeatureFlagItemKt.onToggleClick((FeatureFlagItemState.Toggle) target);
            default:
                return ((OrdersListViewModel) target).featureFlags.isEnabled(FeatureFlag.SupportButtonRedirect.INSTANCE);
        }
    }
}
