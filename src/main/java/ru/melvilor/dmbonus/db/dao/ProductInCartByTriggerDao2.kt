/*
 * Stores products that were added to the cart through trigger promos in
 * products_in_cart_by_trigger. Each method builds a function of SQLiteConnection, often a separate
 * action class, and passes it to performBlocking on __db. Writes run as non-read-only
 * transactions, while getAll runs read-only outside a transaction. The insert adapter is a public
 * field, so any code that holds this DAO can reach it.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.triggercommunication.ProductInCartByTriggerEntity

public class ProductInCartByTriggerDao2(public val __db: RoomDatabase) : ProductInCartByTriggerDao {
  /**
   * With INSERT OR REPLACE, a new row that conflicts with an existing one on a uniqueness
   * constraint replaces that row instead of being skipped.
   */
  public val __insertionAdapterOfProductInCartByTriggerEntity:
      EntityInsertAdapter<ProductInCartByTriggerEntity> = object : EntityInsertAdapter<ProductInCartByTriggerEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: ProductInCartByTriggerEntity) {
      statement.bindText(1, entity.productId)
      statement.bindText(2, entity.triggerPromoName)
      statement.bindText(3, entity.triggerPromoId)
      statement.bindText(4, entity.triggerPromoType)
      statement.bindLong(5, entity.datetime)
    }

    public override fun createQuery(): String
        =
        "INSERT OR REPLACE INTO `products_in_cart_by_trigger` (`product_id`,`trigger_promo_name`,`trigger_promo_id`,`trigger_promo_type`,`datetime`) VALUES (?,?,?,?,?)"
  }

  public override fun deleteByProductId(productId: String) {
    val _acpReference: Function1<SQLiteConnection, Unit> = DeleteProductInCartByTriggerById(productId)
    performBlocking(__db, false, true, _acpReference)
  }

  public override fun insert(product: ProductInCartByTriggerEntity) {
    val _acpReference: Function1<SQLiteConnection, Unit> =
        InsertProductInCartByTrigger(this, product)
    performBlocking(__db, false, true, _acpReference)
  }

  public override fun deleteAll() {
    val _acpReference: Function1<SQLiteConnection, Unit> = DeleteAllProductsInCartByTrigger()
    performBlocking(__db, false, true, _acpReference)
  }

  /**
   * For example, ids ["a", "b"] builds "... product_id IN (?,?)" and binds "a" at 1 and "b" at 2.
   * One statement then deletes every match in a single transaction.
   */
  public override fun deleteByProductIds(ids: List<String>) {
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM products_in_cart_by_trigger WHERE product_id IN (")
    // Appends one placeholder per id
    appendPlaceholders(_stringBuilder, ids.size)
    val _sql: String = _stringBuilder.append(")").toString()
    performBlocking(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        ids.forEachIndexed { index, id -> _stmt.bindText(index + 1, id) }
        _stmt.step()
      }
    }
  }

  @JvmSuppressWildcards
  public override fun getAll(): List<ProductInCartByTriggerEntity> {
    val _acpReference: Function1<SQLiteConnection, List<ProductInCartByTriggerEntity>> =
        SelectAllProductsInCartByTrigger()
    return performBlocking(__db, true, false, _acpReference) as List<ProductInCartByTriggerEntity>
  }

  /**
   * A row whose datetime equals cutoffTime is kept, because the action compares with a strict
   * less-than.
   */
  public override fun deleteOlderThan(cutoffTime: Long) {
    val _acpReference: Function1<SQLiteConnection, Unit> = DeleteOldCartTriggersAction(cutoffTime)
    performBlocking(__db, false, true, _acpReference)
  }
}
