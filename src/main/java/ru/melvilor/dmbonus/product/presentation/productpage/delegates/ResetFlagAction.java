/*
 * Callback that clears the ProductProvider flag by calling setFlag(false) on the sizes delegate's
 * provider, does nothing if no provider is attached, and returns Unit.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final ProductSizesDelegate this_unsafeInvoke;

    public ResetFlagAction(ProductSizesDelegate productSizesDelegate) {
        this.this_unsafeInvoke = productSizesDelegate;
    }

    @Override
    public final Object invoke() {
        // The provider is read at invoke time, so it reflects whatever the delegate holds at that
        // moment.
        ProductProvider productProvider = this.this_unsafeInvoke.productProvider;
        if (productProvider != null) {
            productProvider.setFlag(false);
        }
        return Unit.INSTANCE;
    }
}
