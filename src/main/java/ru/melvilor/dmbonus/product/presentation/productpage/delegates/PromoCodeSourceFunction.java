/*
 * Mode-switched function: mode 0 returns the promo-code source from a
 * RecommendationsShelfDelegate's ProductProvider, or null when no provider is attached, and any
 * other mode passes the captured Function0 to invokeSecondClick and returns its result.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.promocode.DmPromoCodeKt;

public final class PromoCodeSourceFunction implements Function0 {
    public final int $switching_field;
    public final Object this_unsafeInvoke;

    /**
     * obj must be a RecommendationsShelfDelegate for mode 0 and a Function0 for any other mode,
     * since each branch casts it only when invoke runs.
     */
    public PromoCodeSourceFunction(Object obj, int i2) {
        this.$switching_field = i2;
        this.this_unsafeInvoke = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                ProductProvider productProvider = ((RecommendationsShelfDelegate) this.this_unsafeInvoke).productProvider;
                if (productProvider != null) {
                    return productProvider.getPromoCodeSource();
                }
                return null;
            default:
                return DmPromoCodeKt.invokeSecondClick((Function0) this.this_unsafeInvoke);
        }
    }
}
