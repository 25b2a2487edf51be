/*
 * Room implementation of ServicesSendFormDao, storing when a form was sent for a product. Saving
 * goes through an insert adapter in a write transaction. Lookup reads at most one row by product
 * id and form key. Both use performSuspending, so callers must be in a coroutine.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.services.ServicesSendFormEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName", "ArrayInDataClass")
public class ServicesSendFormDaoImpl(
    private val __db: RoomDatabase,
) : ServicesSendFormDao {
    private val __insertAdapterOfServicesSendFormEntity:
            EntityInsertAdapter<ServicesSendFormEntity> =
            object : EntityInsertAdapter<ServicesSendFormEntity>() {
                // OR REPLACE means a row that conflicts on a primary or unique key is deleted and
                // replaced, so saving the same form again can update its sending time instead of
                // failing.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `services_send_form` (`product_id`,`form_key`,`sending_time`) VALUES (?,?,?)"

                protected override fun bind(statement: SQLiteStatement,
                        entity: ServicesSendFormEntity) {
                    statement.bindLong(1, entity.productId)
                    statement.bindText(2, entity.formKey)
                    statement.bindLong(3, entity.sendingTime)
                }
            }

    /**
     * The flags ask for a writable connection inside a transaction.
     */
    public override suspend fun saveSendForm(entity: ServicesSendFormEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfServicesSendFormEntity.insert(_connection, entity)
    }

    public override suspend fun getSendFormByIdAndType(
        productId: Long,
        formKey: String,
    ): ServicesSendFormEntity? {
        // Both product_id and form_key must match. LIMIT 1 keeps just the first hit.
        val _sql: String =
            "SELECT * FROM services_send_form WHERE product_id = ? AND form_key = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, productId)
                _argIndex = 2
                _stmt.bindText(_argIndex, formKey)
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
                val _columnIndexOfFormKey: Int = getColumnIndexOrThrow(_stmt, "form_key")
                val _columnIndexOfSendingTime: Int = getColumnIndexOrThrow(_stmt, "sending_time")
                val _result: ServicesSendFormEntity?
                if (_stmt.step()) {
                    val _tmpProductId: Long
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
                    val _tmpFormKey: String
                    _tmpFormKey = _stmt.getText(_columnIndexOfFormKey)
                    val _tmpSendingTime: Long
                    _tmpSendingTime = _stmt.getLong(_columnIndexOfSendingTime)
                    // The constructor order is productId, sendingTime, formKey, which is not the
                    // column order.
                    _result = ServicesSendFormEntity(_tmpProductId,_tmpSendingTime,_tmpFormKey)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
