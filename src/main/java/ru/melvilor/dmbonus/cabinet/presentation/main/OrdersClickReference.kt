/*
 * Orders row click: an authorized user triggers reportOrderCancel on purchase analytics and then
 * opens orders through navOrders. An unauthorized user is asked to log in with the ORDERS reason
 * and the tag lk_my_orders.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class OrdersClickReference(
    private val receiver: CabinetMainViewModel
): Function1<CategoryItem.State, Unit> {

    override fun invoke(state: CategoryItem.State) {
        val reason = AuthorizationReason.Cabinet2(AuthorizationReason.Cabinet2.Key.ORDERS)
        if (receiver.authInteractor.authRepository.isAuthorized()) {
            receiver.purchaseAnalytics.reportOrderCancel()
            receiver.navOrders.execute()
        } else {
            receiver.loginStore(reason, "lk_my_orders")
        }
    }
}
