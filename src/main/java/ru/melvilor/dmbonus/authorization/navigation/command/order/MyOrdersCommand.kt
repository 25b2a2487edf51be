/*
 * Handles the my-orders reason by opening the profile in the cabinet and then running the orders
 * list action.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.order

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.orderslist.api.OrdersListAction

class MyOrdersCommand(
    private val navOrders: OrdersListAction,
    private val navCabinet: CabinetNavigator,
) :
    NavigationCommand<AuthorizationReason>() {

    override fun handle(reason: AuthorizationReason?) {
        val reasonData = reason as AuthorizationReason.MyOrders?

        navCabinet.openProfile()
        // Runs after the profile opens, and nothing from the reason is used.
        navOrders.execute()
    }

    override fun matches(reason: AuthorizationReason?) = reason is AuthorizationReason.MyOrders
}
