/*
 * Reads every products_in_cart_by_trigger row on a caller-supplied connection into a list of
 * ProductInCartByTriggerEntity. Column positions are resolved by name once, before iteration. Each
 * step() then maps one row into an entity in constructor order. The statement is closed in finally
 * whether mapping succeeds or throws.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.triggercommunication.ProductInCartByTriggerEntity

internal class SelectAllProductsInCartByTrigger() : Function1<SQLiteConnection, List<ProductInCartByTriggerEntity>> {
    override fun invoke(_connection: SQLiteConnection): List<ProductInCartByTriggerEntity> {
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM products_in_cart_by_trigger")
        try {
            // Looking columns up by name keeps SELECT * working if the table's column order
            // changes. A missing column throws here, before any row is read.
            val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
            val _columnIndexOfTriggerPromoName: Int = getColumnIndexOrThrow(_stmt, "trigger_promo_name")
            val _columnIndexOfTriggerPromoId: Int = getColumnIndexOrThrow(_stmt, "trigger_promo_id")
            val _columnIndexOfTriggerPromoType: Int = getColumnIndexOrThrow(_stmt, "trigger_promo_type")
            val _columnIndexOfDatetime: Int = getColumnIndexOrThrow(_stmt, "datetime")
            val _result: MutableList<ProductInCartByTriggerEntity> = mutableListOf<ProductInCartByTriggerEntity>()
            // step() returns false once the rows run out, so an empty table yields an empty list
            // rather than null.
            while (_stmt.step()) {
                val _item: ProductInCartByTriggerEntity
                val _tmpProductId: String
                // Every column is read with a non-null getter and no isNull check, so all five
                // fields are treated as non-nullable.
                _tmpProductId = _stmt.getText(_columnIndexOfProductId)
                val _tmpTriggerPromoName: String
                _tmpTriggerPromoName = _stmt.getText(_columnIndexOfTriggerPromoName)
                val _tmpTriggerPromoId: String
                _tmpTriggerPromoId = _stmt.getText(_columnIndexOfTriggerPromoId)
                val _tmpTriggerPromoType: String
                _tmpTriggerPromoType = _stmt.getText(_columnIndexOfTriggerPromoType)
                val _tmpDatetime: Long
                _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime)
                _item = ProductInCartByTriggerEntity(_tmpProductId,_tmpTriggerPromoName,_tmpTriggerPromoId,_tmpTriggerPromoType,_tmpDatetime)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
