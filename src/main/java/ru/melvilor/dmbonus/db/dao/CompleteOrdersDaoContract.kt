/*
 * Declares the blocking insert and delete-by-rating operations that CompleteOrdersDao implements
 * for completed orders.
 */
package ru.melvilor.dmbonus.db.dao

import ru.melvilor.dmbonus.db.entity.order.CompleteOrderEntity

interface CompleteOrdersDaoContract {

    fun insertAll(completeOrders: ArrayList<CompleteOrderEntity>): Unit
    fun deleteByRating(orderRating: String): Unit
}
