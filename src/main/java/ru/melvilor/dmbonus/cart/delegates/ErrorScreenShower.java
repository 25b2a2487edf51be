/*
 * Callback that marks the deep-discount delegate as disabled and then shows a full-screen error.
 * The error's message and button text come from the delegate's resource manager.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi;
import ru.melvilor.dmbonus.zoo.R;

public final class ErrorScreenShower implements Function0 {
    public final DeepDiscountDelegate delegate;

    public ErrorScreenShower(DeepDiscountDelegate deepDiscountDelegate) {
        this.delegate = deepDiscountDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DeepDiscountDelegate deepDiscountDelegate = this.delegate;
        // The flag is set before the error is shown, so the delegate already counts as disabled
        // while the error screen is up.
        deepDiscountDelegate.isDisabled = true;
        FullscreenErrorApi.DefaultImpls.show$default(deepDiscountDelegate.navFullScreenError, deepDiscountDelegate.resManager.getString2(R.string.deep_discount_product_is_finished), deepDiscountDelegate.resManager.getString2(R.string.basket_back_to_basket_button), 4);
        return Unit.INSTANCE;
    }
}
