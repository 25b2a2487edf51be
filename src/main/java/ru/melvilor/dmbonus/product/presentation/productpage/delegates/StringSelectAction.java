/*
 * Callback that selects goods by a single captured code through the variations delegate's
 * ProductProvider, and skips the call when no provider is attached.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StringSelectAction implements Function0 {
    public final ProductVariationsDelegate this_unsafeInvoke;
    public final String $code;

    public StringSelectAction(ProductVariationsDelegate productVariationsDelegate, String str) {
        this.this_unsafeInvoke = productVariationsDelegate;
        this.$code = str;
    }

    @Override
    public final Object invoke() {
        ProductProvider productProvider = this.this_unsafeInvoke.productProvider;
        if (productProvider != null) {
            // Unlike GoodsSelectAction, only the first argument is supplied and the second and
            // third are passed as null.
            productProvider.selectGoods(this.$code, null, null);
        }
        return Unit.INSTANCE;
    }
}
