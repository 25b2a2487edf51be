/*
 * Supplies one navigation destination that ties a global action id and a destination id to
 * OrdersListContainerFragment as a fragment-type screen.
 */
package ru.melvilor.dmbonus.orderslist.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.orderslist.presentation.container.OrdersListContainerFragment
import ru.melvilor.dmbonus.zoo.R

@Suppress("unused")
class OrdersListNavItems : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            cabinet_my_orders(),
        )
    }

    /**
     * OrdersListNavigator navigates with this same R.id.action_global_cabinet_my_orders, so
     * changing the id here means changing it there too.
     */
    private fun cabinet_my_orders() = DmNavDestination(
        actionId = R.id.action_global_cabinet_my_orders,
        destinationId = R.id.global_cabinet_my_orders,
        type = DmNavDestination.Type.FragmentType(OrdersListContainerFragment::class),
    )
}
