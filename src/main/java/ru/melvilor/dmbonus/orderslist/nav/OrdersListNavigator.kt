/*
 * Implements OrdersListAction by sending the NavigationHost along the global action that
 * OrdersListNavItems registers for the orders list container.
 */
package ru.melvilor.dmbonus.orderslist.nav

import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.orderslist.api.OrdersListAction
import ru.melvilor.dmbonus.zoo.R

class OrdersListNavigator(val navigatorDelegate: NavigationHost) : OrdersListAction {
    override fun execute() {
        navigatorDelegate.navigate(R.id.action_global_cabinet_my_orders)
    }
}
