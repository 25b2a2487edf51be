/*
 * Kotlin one-argument function whose target is an untyped Object, which kind reinterprets. Kind 0
 * treats it as a PriceItemView; any other kind treats it as a GoodsPreviewItemExpress.State.
 * Either way the target is passed with a View to a static helper.
 */
package ru.melvilor.dmbonus.product.ui.priceitem;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpress;
import ru.melvilor.dmbonus.ui.goodspreviewitemexpress.GoodsPreviewItemExpressView;

public final class PriceItemInvoker implements Function1 {
    public final int kind;
    /**
     * Typed as Object because the two branches expect unrelated classes: a view in one and a state
     * object in the other.
     */
    public final Object target;

    public PriceItemInvoker(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return PriceItemView.b((PriceItemView) target, (View) value);
            default:
                return GoodsPreviewItemExpressView.c((GoodsPreviewItemExpress.State) target, (View) value);
        }
    }
}
