/*
 * Connection callback that inserts one OrderDeliveryFailedInstorePlusEntity. It reuses the insert
 * adapter held by the given OrderDeliveryFailedInstorePlusDaoImpl.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.db.entity.order.OrderDeliveryFailedInstorePlusEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName", "ArrayInDataClass")
internal class OrderDeliveryFailedInstorePlusInsertAction(
    private val dao: OrderDeliveryFailedInstorePlusDaoImpl,
    private val data: OrderDeliveryFailedInstorePlusEntity,
) : Function1<SQLiteConnection, Unit> {
    override operator fun invoke(_connection: SQLiteConnection): Unit {
        // Runs on whatever connection the caller supplies, so any transaction is the caller's.
        dao.OrderDeliveryFailedInstorePlusInsertAdapter.insert(_connection, data)
    }
}
