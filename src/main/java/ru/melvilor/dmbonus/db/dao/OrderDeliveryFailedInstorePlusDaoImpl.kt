/*
 * Stores and looks up order_delivery_failed_instore_plus records through Room. insert passes an
 * action to performSuspending as a writable call inside a transaction. getByOrderId passes its
 * action as a read-only call outside a transaction.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.order.OrderDeliveryFailedInstorePlusEntity

internal class OrderDeliveryFailedInstorePlusDaoImpl(
    private val __db: RoomDatabase
) : OrderDeliveryFailedInstorePlusDao {
    val OrderDeliveryFailedInstorePlusInsertAdapter: EntityInsertAdapter<OrderDeliveryFailedInstorePlusEntity> =
        OrderDeliveryFailedInsertAdapter()

    override suspend fun insert(order: OrderDeliveryFailedInstorePlusEntity) {
        performSuspending(__db, false, true, OrderDeliveryFailedInstorePlusInsertAction(this, order))
    }

    override suspend fun getByOrderId(order_id: String): OrderDeliveryFailedInstorePlusEntity? {
        return performSuspending(__db, true, false, OrderDeliveryFailedInstorePlusSelectAction(order_id))
    }

    private class OrderDeliveryFailedInsertAdapter :
        EntityInsertAdapter<OrderDeliveryFailedInstorePlusEntity>() {
        override fun bind(
            statement: SQLiteStatement,
            entity: OrderDeliveryFailedInstorePlusEntity
        ) {
            // Bind indices are 1-based and follow the column order in createQuery: order_id first,
            // then time_in_millis.
            statement.bindText(1, entity.orderId)
            statement.bindLong(2, entity.timeInMillis)
        }

        /**
         * INSERT OR REPLACE: if the new row conflicts with a unique or primary-key constraint, the
         * existing row is removed and the new one is stored, so the insert does not fail on that
         * conflict.
         */
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `order_delivery_failed_instore_plus` (`order_id`,`time_in_millis`) VALUES (?,?)"
    }
}
