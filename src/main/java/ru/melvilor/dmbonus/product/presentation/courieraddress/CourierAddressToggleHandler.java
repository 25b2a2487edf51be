/*
 * Two-argument Kotlin callback that takes buy-now-mode and should-checkout booleans, stores them
 * in the courier address view model and asks it to redraw through showData, returning Unit.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CourierAddressToggleHandler implements Function2 {
    public final CourierAddressViewModel viewModel;

    public CourierAddressToggleHandler(CourierAddressViewModel courierAddressViewModel) {
        this.viewModel = courierAddressViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object buyNowModeFlag, Object shouldCheckoutFlag) {
        // Both arguments must be Boolean; anything else fails at the cast, and null fails when
        // unboxed.
        boolean isBuyNowMode = ((Boolean) buyNowModeFlag).booleanValue();
        boolean shouldCheckout = ((Boolean) shouldCheckoutFlag).booleanValue();
        CourierAddressViewModel courierAddressViewModel = this.viewModel;
        courierAddressViewModel.shouldCheckout = shouldCheckout;
        // Every toggle clears a pending buy-now click before showData recomputes.
        courierAddressViewModel.isBuyNowClicked = false;
        // All three fields are written before showData, so it sees the new combination at once.
        courierAddressViewModel.isBuyNowMode = isBuyNowMode;
        courierAddressViewModel.showData();
        return Unit.INSTANCE;
    }
}
