/*
 * Mode 0 returns the promo code string held in the shelfDelegate of a
 * RecommendationsShelfDelegate, and any other mode hands the captured Function0 to
 * invokeFirstClick and returns its result.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.promocode.DmPromoCodeKt;

public final class PromoCodeSwitchFunction implements Function0 {
    public final int $switching_field;
    public final Object this_unsafeInvoke;

    /**
     * Both fields are final, so the branch taken is fixed for the life of the instance.
     */
    public PromoCodeSwitchFunction(Object obj, int i2) {
        this.$switching_field = i2;
        this.this_unsafeInvoke = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                return ((RecommendationsShelfDelegate) this.this_unsafeInvoke).shelfDelegate.promoCode.code;
            default:
                return DmPromoCodeKt.invokeFirstClick((Function0) this.this_unsafeInvoke);
        }
    }
}
