/*
 * Zero-argument function that fires a recommendations list item's onView callback, if the item has
 * one.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem;

public final class ViewCallbackInvoker implements Function0 {
    public final GoodsRecommendationsListItem.State state;

    public ViewCallbackInvoker(GoodsRecommendationsListItem.State state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LoadingItem.State state = ProductPageFragment.PRODUCT_PAGE_PROGRESS_STATE;
        GoodsRecommendationsListItem.State itemState = this.state;
        // onView is nullable, so an item without a callback is skipped rather than causing a
        // NullPointerException. The callback's result is discarded, and Unit is returned in both
        // cases.
        Function0<Unit> onView = itemState.getOnView();
        if (onView != null) {
            onView.invoke();
        }
        return Unit.INSTANCE;
    }
}
