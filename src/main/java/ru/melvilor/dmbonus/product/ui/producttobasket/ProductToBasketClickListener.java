/*
 * Click listener whose untyped target is interpreted by kind. Kind 0 passes it as a
 * ProductToBasketView, and any other kind passes it as a Function0 to
 * SpasiboBonusesButtonCompositeView. The clicked view goes along in both cases.
 */
package ru.melvilor.dmbonus.product.ui.producttobasket;

import android.view.View;

import kotlin.jvm.functions.Function0;

import spay.sdk.view.SpasiboBonusesButtonCompositeView;

public final class ProductToBasketClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Object lets one listener class hold either a view or a Kotlin function, and kind decides
     * which cast applies.
     */
    public final Object target;

    public ProductToBasketClickListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ProductToBasketView.a((ProductToBasketView) target, view);
                return;
            default:
                SpasiboBonusesButtonCompositeView.a((Function0) target, view);
                return;
        }
    }
}
