/*
 * Zero-argument function whose result depends on the mode fixed at construction: mode 0 returns
 * the favourite categories held by a ProductPriceDelegate, and any other mode builds a narrow
 * CategoryTopView state from a Context.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView;

public final class CategoryTopContextFunction implements Function0 {
    public final int $switching_field;
    public final Object this_unsafeInvoke;

    /**
     * obj must have the type its mode expects, because the cast happens only inside invoke and a
     * mismatch fails there with ClassCastException.
     */
    public CategoryTopContextFunction(Object obj, int i2) {
        this.$switching_field = i2;
        this.this_unsafeInvoke = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                return ((ProductPriceDelegate) this.this_unsafeInvoke).favoritesCategoriesDelegate.categories;
            default:
                return CategoryTopView.createNarrowState((Context) this.this_unsafeInvoke);
        }
    }
}
