/*
 * Kotlin one-argument function that casts its argument to VariantSizes and returns what
 * ProductSizesProductPage21ItemView.b yields for it.
 */
package ru.melvilor.dmbonus.product.ui.sizesitem;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes;

public final class ProductSizesFunction implements Function1 {
    public ProductSizesFunction() {
    }

    @Override
    public final Object invoke(Object value) {
        // A non-VariantSizes argument throws here.
        return ProductSizesProductPage21ItemView.b((VariantSizes) value);
    }
}
