/*
 * The index fixed at construction picks what invoke does and which type the target is cast to.
 * Index 0 reads a feature flag from a CourierAddressViewModel, index 1 dispatches an action on a
 * FiltersViewModel, and any other value delegates to BasketGoodsPreviewItemView for a
 * BasketGoodsPreviewItem.State.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.filters2.presentation.compose.FiltersViewModel;
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem;
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView;

public final class CourierFlagProvider implements Function0 {
    public final int index;
    public final Object target;

    /**
     * Index and target must agree; a target of the wrong type fails with ClassCastException only
     * when invoke runs, not here.
     */
    public CourierFlagProvider(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Returns the result of isEnabled itself rather than Unit.
                return ((CourierAddressViewModel) this.target).featureFlags.isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE);
            case 1:
                ((FiltersViewModel) this.target).actionDispatcher.dispatch("PERFORM_ACTIONS_AFTER_SAVE_LOCATION");
                return Unit.INSTANCE;
            default:
                return BasketGoodsPreviewItemView.extendedCartErrorItemsClick((BasketGoodsPreviewItem.State) this.target);
        }
    }
}
