/*
 * Invoking this action shows a full-screen error through the view model's FullscreenErrorApi. It
 * uses the view model's resource provider to resolve the deep-discount-finished message and the
 * back-to-basket button label.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class DeepDiscountErrorDialogAction implements Function0<Unit> {
    public final CheckoutViewModel presenter;

    public DeepDiscountErrorDialogAction(CheckoutViewModel checkoutViewModel) {
        presenter = checkoutViewModel;
    }

    @Override
    public final Unit invoke() {
        FullscreenErrorApi navigator = presenter.fullScreenErrorNavigator;
        ResourceProvider resources = presenter.resourceManager;
        // Both strings are looked up on each invocation rather than once at construction.
        FullscreenErrorApi.Companion.show$default(navigator,
                resources.getString(ru.melvilor.dmbonus.zoo.R.string.deep_discount_product_is_finished),
                resources.getString(ru.melvilor.dmbonus.zoo.R.string.basket_back_to_basket_button), 4);
        return Unit.INSTANCE;
    }
}
