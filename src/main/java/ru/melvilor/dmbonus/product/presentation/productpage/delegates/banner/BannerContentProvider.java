/*
 * Supplies the current product from the banner delegate's ProductProvider, or null when no
 * provider is attached, so callers of invoke must handle a null result.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.banner;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;

public final class BannerContentProvider implements Function0 {
    public final RetailRocketBannerDelegate this_unsafeInvoke;

    public BannerContentProvider(RetailRocketBannerDelegate retailRocketBannerDelegate) {
        this.this_unsafeInvoke = retailRocketBannerDelegate;
    }

    @Override
    public final Object invoke() {
        // Because productProvider is read on each call, the result follows any change to the
        // provider on the delegate.
        ProductProvider productProvider = this.this_unsafeInvoke.productProvider;
        if (productProvider != null) {
            return productProvider.getProduct();
        }
        return null;
    }
}
