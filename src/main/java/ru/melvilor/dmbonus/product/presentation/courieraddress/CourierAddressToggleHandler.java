package ru.melvilor.dmbonus.product.presentation.courieraddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Argument one sets isBuyNowMode and argument two sets shouldCheckout. Both must be Boolean or the
 * casts throw.
 */
public final class CourierAddressToggleHandler implements Function2 {
    public final CourierAddressViewModel viewModel;

    public CourierAddressToggleHandler(CourierAddressViewModel courierAddressViewModel) {
        this.viewModel = courierAddressViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        CourierAddressViewModel courierAddressViewModel = this.viewModel;
        courierAddressViewModel.shouldCheckout = booleanValue2;
        // Every toggle clears a pending buy-now click before showData recomputes.
        courierAddressViewModel.isBuyNowClicked = false;
        courierAddressViewModel.isBuyNowMode = booleanValue;
        courierAddressViewModel.showData();
        return Unit.INSTANCE;
    }
}
