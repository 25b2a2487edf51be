/*
 * Opens the vendor of the captured Goods through a CharacteristicsDelegate's navProduct when
 * invoked, and does nothing for goods with no vendor, following the same steps as
 * SecondaryVendorUpdateAction.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor;

public final class VendorUpdateAction implements Function0 {
    public final Goods $this_invoke;
    public final CharacteristicsDelegate this_unsafeInvoke;

    public VendorUpdateAction(Goods goods, CharacteristicsDelegate characteristicsDelegate) {
        this.$this_invoke = goods;
        this.this_unsafeInvoke = characteristicsDelegate;
    }

    @Override
    public final Object invoke() {
        Vendor vendor = this.$this_invoke.getVendor();
        // The null check keeps openVendor from ever receiving null.
        if (vendor != null) {
            this.this_unsafeInvoke.navProduct.openVendor(vendor);
        }
        return Unit.INSTANCE;
    }
}
