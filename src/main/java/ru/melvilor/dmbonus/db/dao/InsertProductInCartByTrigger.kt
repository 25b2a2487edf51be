/*
 * Inserts one ProductInCartByTriggerEntity on the given connection by handing it to the insertion
 * adapter held by a ProductInCartByTriggerDao2, which holds the SQL and the binding.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.db.entity.triggercommunication.ProductInCartByTriggerEntity

internal class InsertProductInCartByTrigger(
    private val dao: ProductInCartByTriggerDao2,
    private val product: ProductInCartByTriggerEntity,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection): Unit {
        dao.__insertionAdapterOfProductInCartByTriggerEntity.insert(_connection, product)
    }
}
