/*
 * Callback that opens the vendor of the captured Goods through a ProductAboutDelegate's
 * navProduct, and does nothing for goods whose vendor is null.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor;

public final class SecondaryVendorUpdateAction implements Function0 {
    public final Goods $this_invoke;
    public final ProductAboutDelegate this_unsafeInvoke;

    public SecondaryVendorUpdateAction(Goods goods, ProductAboutDelegate productAboutDelegate) {
        this.$this_invoke = goods;
        this.this_unsafeInvoke = productAboutDelegate;
    }

    @Override
    public final Object invoke() {
        // getVendor is called when invoke runs, not at construction, and the null check keeps
        // openVendor from ever receiving null.
        Vendor vendor = this.$this_invoke.getVendor();
        if (vendor != null) {
            this.this_unsafeInvoke.navProduct.openVendor(vendor);
        }
        return Unit.INSTANCE;
    }
}
