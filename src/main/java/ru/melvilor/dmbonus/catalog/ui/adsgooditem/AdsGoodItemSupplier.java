/*
 * Supplies a value on demand from a target fixed at construction, with the kind choosing which of
 * two sources is read.
 */
package ru.melvilor.dmbonus.catalog.ui.adsgooditem;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.RecommendationsShelfDelegate;

public final class AdsGoodItemSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public AdsGoodItemSupplier(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 asks AdsGoodItemView for its value; any other kind casts the target to
        // RecommendationsShelfDelegate.
        switch (this.kind) {
            case 0:
                return AdsGoodItemView.provideValue((AdsGoodItemView) this.target);
            default:
                RecommendationsShelfDelegate recommendationsShelfDelegate = (RecommendationsShelfDelegate) this.target;
                ProductProvider productProvider = recommendationsShelfDelegate.productProvider;
                // Returns null when no provider is set; otherwise it reads the provider's current
                // product on each call.
                return productProvider != null ? productProvider.getProduct() : null;
        }
    }
}
