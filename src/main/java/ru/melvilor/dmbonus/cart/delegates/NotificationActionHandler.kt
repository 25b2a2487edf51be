package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class NotificationActionHandler(val presenter: RequiredAddressCartDelegate) : (NotificationItem.State) -> Unit {
    override fun invoke(it: NotificationItem.State) {
        // Without a saved required address, the dedicated delivery-method screen opens. Otherwise the common one opens.
        if (!presenter.requiredAddressInteractor.hasSavedAddress()) {
            presenter.navRequiredAddress.showDeliveryMethods()
        } else {
            presenter.navRequiredAddressCommon.showDeliveryMethods()
        }
    }
}
