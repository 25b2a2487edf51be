/*
 * No-argument action whose constructor kind decides what the target is. With kind 0 it starts a
 * FiltersViewModel; with any other kind it binds the items click of a basket goods preview state.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem;
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView;

public final class StartOrPreviewAction implements Function0 {
    public final int kind;
    public final Object target;

    public StartOrPreviewAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The kind chosen at construction decides how the target is handled
        switch (this.kind) {
            // The target's type must match the kind: kind 0 casts it to FiltersViewModel and other
            // kinds cast it to BasketGoodsPreviewItem.State, so a mismatched pair throws
            // ClassCastException.
            case 0:
                ((FiltersViewModel) this.target).start();
                return Unit.INSTANCE;
            default:
                // Returns whatever bindStateItemsClick returns, unlike kind 0, which always
                // returns Unit.
                return BasketGoodsPreviewItemView.bindStateItemsClick((BasketGoodsPreviewItem.State) this.target);
        }
    }
}
