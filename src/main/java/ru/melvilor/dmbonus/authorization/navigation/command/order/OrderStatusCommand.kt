/*
 * Handles the order-status reason by opening the profile in the cabinet and then the order screen
 * for the reason's order id.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.order

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator

class OrderStatusCommand(
    private val navCabinet: CabinetNavigator,
    private val navOrderDetail: OrderDetailNavigator,
) :
    NavigationCommand<AuthorizationReason>() {

    override fun handle(reason: AuthorizationReason?) {
        val reasonData = reason as AuthorizationReason.OrderStatus?

        navCabinet.openProfile()
        // The analytics source is fixed to UNKNOWN here. A null reason passes a null order id to
        // the order screen.
        navOrderDetail.openOrderScreen(Analytics.OrderListSource.UNKNOWN, reasonData?.orderId)
    }

    /**
     * Only OrderStatus reasons match, so the cast in handle sees that type or null.
     */
    override fun matches(reason: AuthorizationReason?) = reason is AuthorizationReason.OrderStatus
}
