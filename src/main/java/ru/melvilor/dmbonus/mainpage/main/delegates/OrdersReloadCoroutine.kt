/*
 * Reloads the orders block by calling the presenter's loadOrders again with its stored orders,
 * screens and block key.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

class OrdersReloadCoroutine(private val outerController: OrdersBlockPresenter) {

    suspend operator fun invoke() {
        // The cast throws if orders is null or another block type.
        val data = outerController.orders as BlocksData.BlockData.Orders
        outerController.loadOrders(data, outerController.screens, outerController.blockKey)
    }
}
