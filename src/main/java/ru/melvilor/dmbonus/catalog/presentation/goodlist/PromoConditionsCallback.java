/*
 * Mirrors a nullable PromoConditions.State onto the fragment's promo conditions view, shown and
 * bound when a state is present and hidden otherwise.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.promoconditions.PromoConditions;
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditionsView;

public final class PromoConditionsCallback implements Function1<PromoConditions.State, Unit> {
    public final BaseGoodsListFragment fragment;

    public PromoConditionsCallback(BaseGoodsListFragment baseGoodsListFragment) {
        this.fragment = baseGoodsListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(PromoConditions.State state) {
        PromoConditionsView promoConditionsView;
        BaseGoodsListFragment.BaseViewBinding baseViewBinding = this.fragment.viewBinding;
        // With no binding or view nothing happens. A null state only sets GONE and skips
        // bindState, so the view is never bound with null; for example, null after a state hides
        // the view without rebinding it.
        if (!(baseViewBinding == null || (promoConditionsView = baseViewBinding.promoConditions) == null)) {
            promoConditionsView.setVisibility(state != null ? View.VISIBLE : View.GONE);
            if (state != null) {
                promoConditionsView.bindState(state);
            }
        }
        return Unit.INSTANCE;
    }
}
