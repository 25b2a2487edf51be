package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class NotificationActionHandler(val presenter: RequiredAddressCartDelegate) : (NotificationItem.State) -> Unit {
    override fun invoke(it: NotificationItem.State) {
        // Without a required address, the dedicated screen opens. Otherwise the common one opens.
        if (!presenter.requiredAddressInteractor.hasRequiredAddress()) {
            presenter.navRequiredAddress.open()
        } else {
            presenter.navRequiredAddressCommon.open()
        }
    }
}
