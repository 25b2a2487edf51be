/*
 * Confirms a courier address by passing it to the additional-info delegate, which checks delivery
 * availability and reports back through onDone and two setter wrappers around the view model.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.domain.cartCheckout.model.CartCheckoutCourierDeliveryData

internal suspend fun AddressConfirmLambda(
    presenter: CourierAddressViewModel,
    addressModel: CartCheckoutCourierDeliveryData,
    onDone: () -> Unit
) {
    // The button state is read once here, not observed.
    presenter.additionalInfoDelegate.processDeliveryAvailability(
        model = addressModel,
        selectedAddress = presenter.selectedAddress,
        onComplete = onDone,
        buttonState = presenter.buttonState.value,
        setState = CourierStateSetter(presenter),
        setButton = CourierButtonStateSetter(presenter)
    )
}
