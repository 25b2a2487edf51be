/*
 * Writes completed orders to the complete_orders table with Room's blocking helpers. insertAll
 * hands a list to the insert adapter, and deleteByRating runs a single DELETE; each runs through
 * performBlocking on __db as a write transaction. Both adapters bind code, time, rating, phone and
 * auth_phone by position in that column order. The rating is stored as the text of its name, and
 * an absent phone or auth phone becomes SQL NULL.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.order.CompleteOrderEntity

public class CompleteOrdersDao(public val __db: RoomDatabase) : CompleteOrdersDaoContract {
  /**
   * Built once per DAO. INSERT OR IGNORE skips, without an error, any row that would break a
   * uniqueness constraint on complete_orders.
   */
  public val __insertionAdapterOfCompleteOrderEntity:
      EntityInsertAdapter<CompleteOrderEntity> = object : EntityInsertAdapter<CompleteOrderEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: CompleteOrderEntity) {
      statement.bindText(1, entity.code)
      statement.bindLong(2, entity.time)
      statement.bindText(3, entity.rating.name)
      val _tmpPhone: String? = entity.phone
      if (_tmpPhone == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpPhone)
      }
      val _tmpAuthPhone: String? = entity.authPhone
      if (_tmpAuthPhone == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpAuthPhone)
      }
    }

    public override fun createQuery(): String
        =
        "INSERT OR IGNORE INTO `complete_orders` (`code`,`time`,`rating`,`phone`,`auth_phone`) VALUES (?,?,?,?,?)"
  }

  init {
    CompleteOrderUpdateAdapter()
  }

  /**
   * orderRating is compared as text with the stored rating name, so it has to be spelled exactly
   * as the name that the insert adapter wrote.
   */
  public override fun deleteByRating(orderRating: String) {
    val _acpReference: Function1<SQLiteConnection, Unit> = { _connection ->
      // Removes every row whose rating matches the given value.
      _connection.prepare("DELETE FROM complete_orders WHERE rating = ?").use {
        it.bindText(1, orderRating)
        it.step()
      }
    }
    performBlocking(__db, false, true, _acpReference)
  }

  /**
   * The whole list is inserted in one transaction. Rows skipped by the ignore rule don't roll back
   * the others, and an empty list writes nothing.
   */
  public override fun insertAll(completeOrders: ArrayList<CompleteOrderEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapterOfCompleteOrderEntity.insert(_connection, completeOrders)
    }
  }

  /**
   * Positions 1 to 5 fill the SET list and position 6 repeats code for the WHERE clause, so the
   * update always targets the row with the entity's own code.
   */
  public class CompleteOrderUpdateAdapter : EntityDeleteOrUpdateAdapter<CompleteOrderEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: CompleteOrderEntity) {
      statement.bindText(1, entity.code)
      statement.bindLong(2, entity.time)
      statement.bindText(3, entity.rating.name)
      val _tmpPhone: String? = entity.phone
      if (_tmpPhone == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpPhone)
      }
      val _tmpAuthPhone: String? = entity.authPhone
      if (_tmpAuthPhone == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpAuthPhone)
      }
      statement.bindText(6, entity.code)
    }

    public override fun createQuery(): String
        =
        "UPDATE OR ABORT `complete_orders` SET `code` = ?,`time` = ?,`rating` = ?,`phone` = ?,`auth_phone` = ? WHERE `code` = ?"
  }
}
