/*
 * Callback that shows or hides the fragment's go-to-catalog button from a Boolean flag. True gives
 * GONE, false gives VISIBLE, and a null button is left alone.
 */
package ru.melvilor.dmbonus.productsearch.presentation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VisibilityToggler implements Function1 {
    public final ProductSearchFragment fragment;

    public VisibilityToggler(ProductSearchFragment productSearchFragment) {
        this.fragment = productSearchFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object hiddenFlag) {
        // A null argument throws NullPointerException when unboxed, before the button is checked.
        boolean isHidden = ((Boolean) hiddenFlag).booleanValue();
        ProductSearchFragment productSearchFragment = this.fragment;
        View view = productSearchFragment.goToCatalogButton;
        if (view != null) {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            view.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
