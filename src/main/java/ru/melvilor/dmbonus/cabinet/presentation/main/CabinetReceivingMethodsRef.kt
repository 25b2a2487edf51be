/*
 * Click handler for the receiving methods item that makes no sign-in check of its own.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

internal class CabinetReceivingMethodsRef(private val receiver: CabinetMainViewModel) : (CategoryItem.State) -> Unit {
    override operator fun invoke(state: CategoryItem.State) {
        // runAuthorized gets a bound reference to gotoCabinetReceivingMethods rather than a call,
        // along with the RECEIVING_METHODS key and label, so runAuthorized decides when it runs.
        receiver.runAuthorized(
            receiver.requiredAddressNavigation::gotoCabinetReceivingMethods,
            AuthorizationReason.Cabinet2.Key.RECEIVING_METHODS,
            "lk_delivery_methods"
        )
    }
}
