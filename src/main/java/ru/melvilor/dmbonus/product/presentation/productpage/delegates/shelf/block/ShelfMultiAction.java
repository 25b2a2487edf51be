/*
 * Packs three zero-argument callbacks into one Function0 type; the kind given at construction also
 * fixes what runtime type target must have, since each branch casts it unchecked.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.compose.radio.DmRadioKt;

// One shared lambda class; kind selects which body runs on the captured target.
public final class ShelfMultiAction implements Function0 {
    public final int kind;
    public final Object target;

    public ShelfMultiAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 expects a RetailRocketShelfViewModel and returns its provider's feature
            // items, or null when the provider is unset.
            case 0:
                ProductProvider productProvider = ((RetailRocketShelfViewModel) this.target).productProvider;
                if (productProvider != null) {
                    return productProvider.getFeatureItems();
                }
                return null;
            case 1:
                return DmToolbarView.dispatchSearchClicked((DmToolbar.ToolbarState) this.target);
            // Every kind other than 0 and 1 lands here, so target must then be a Function0 or the
            // cast throws ClassCastException.
            default:
                return DmRadioKt.invokeOptional((Function0) this.target);
        }
    }
}
