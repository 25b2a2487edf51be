/*
 * Before prolonging storage, this checks whether other orders in the group share the same in-store
 * storage date. The group's orders load on the IO dispatcher; the presenter then either shows a
 * message or prolongs by order number. The parent is refreshed after success or failure.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.utils.AppLogger

internal class ProlongationCheckCoroutine(
    private val presenter: GroupProlongationDelegate,
    private val orderId: String,
    private val orderNumber: String,
    private val storageDate: String
) {
    suspend fun run() {
        runCatching {
            withContext(Dispatchers.IO) { presenter.ordersInteractor.orderRepository.loadGroupOrders(orderId, "price,products", true) }
        }.onSuccess { order ->
            // More than one order shares this storage date
            val hasDuplicateStorageDate = order.orders?.count { it.prolongation?.instoreStorageDate == storageDate }.orZeroInt() > 1
            if (hasDuplicateStorageDate) {
                presenter.navOrderDetail.showOrderMessage(orderId, orderNumber, storageDate)
                // Only this branch clears inProgress here; the prolongate branch leaves the flag
                // unchanged in this method.
                presenter.inProgress = false
            } else {
                presenter.prolongate(orderNumber, false)
            }
            presenter.parent?.refresh()
        }.onFailure {
            // The flag is cleared before refresh so the refreshed parent sees the check as
            // finished.
            presenter.inProgress = false
            presenter.parent?.refresh()
            AppLogger.logException(it)
            presenter.handleProlongationError(it, false)
        }
    }
}
