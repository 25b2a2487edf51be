/*
 * Connection callback that looks up one row of order_delivery_failed_instore_plus by order id. It
 * prepares the query, binds the id, reads at most one row into an entity, and closes the statement
 * in finally. The caller supplies the connection and any transaction.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.order.OrderDeliveryFailedInstorePlusEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName", "ArrayInDataClass")
public class OrderDeliveryFailedInstorePlusSelectAction(
    private val orderId: String,
) : Function1<SQLiteConnection, OrderDeliveryFailedInstorePlusEntity?> {
    public override operator fun invoke(_connection: SQLiteConnection): OrderDeliveryFailedInstorePlusEntity? {
        // LIMIT 1 means that if several rows share an order_id, only the first one SQLite returns
        // is used.
        val _sql: String =
            "SELECT * FROM order_delivery_failed_instore_plus WHERE order_id = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, orderId)
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "order_id")
            val _columnIndexOfTimeInMillis: Int = getColumnIndexOrThrow(_stmt, "time_in_millis")
            val _result: OrderDeliveryFailedInstorePlusEntity?
            if (_stmt.step()) {
                val _tmpOrderId: String
                _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
                val _tmpTimeInMillis: Long
                _tmpTimeInMillis = _stmt.getLong(_columnIndexOfTimeInMillis)
                _result = OrderDeliveryFailedInstorePlusEntity(_tmpOrderId,_tmpTimeInMillis)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
