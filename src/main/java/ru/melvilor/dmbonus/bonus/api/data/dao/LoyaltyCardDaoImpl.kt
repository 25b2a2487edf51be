/*
 * Room data access implementation for loyalty cards in which each suspend method passes a
 * connection block to performSuspending, together with a read-only flag and an in-transaction
 * flag. Inserts run through InsertLoyaltyCardsFunction, which reaches back into the public
 * insertion adapter. Reads run through SelectLoyaltyCardsFunction, and deletion runs an inline
 * statement.
 */
package ru.melvilor.dmbonus.bonus.api.data.dao

import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.bonus.api.data.entity.LoyaltyCardEntity

class LoyaltyCardDaoImpl(
  `__db`: RoomDatabase,
) : LoyaltyCardDao {
  private val __db: RoomDatabase

  val __insertionAdapterOfLoyaltyCardEntity: LoyaltyCardInsertionAdapter

  init {
      this.__db = `__db`
      this.__insertionAdapterOfLoyaltyCardEntity = LoyaltyCardInsertionAdapter()
  }

  /**
   * Opened writable and inside a transaction, while getAll below is read-only and runs outside a
   * transaction.
   */
  override suspend fun insert(entities: List<LoyaltyCardEntity>): Any? = performSuspending(__db, false, true, InsertLoyaltyCardsFunction(this@LoyaltyCardDaoImpl, entities))

  override suspend fun getAll(): List<LoyaltyCardEntity> = performSuspending(__db, true, false, SelectLoyaltyCardsFunction())

  override suspend fun deleteAll() {
      performSuspending(__db, false, true) { _connection ->
          _connection.prepare("DELETE FROM loyalty_card").use { it.step() }
      }
  }

  class LoyaltyCardInsertionAdapter : EntityInsertAdapter<LoyaltyCardEntity>() {
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `loyalty_card` (`id`,`pan`,`code`,`type`) VALUES (?,?,?,?)"

    /**
     * Placeholders 1 to 4 follow the query's column order id, pan, code, type, and a missing code
     * or type is bound as SQL NULL; a row that conflicts with an existing key is replaced because
     * the query uses INSERT OR REPLACE.
     */
    public override fun bind(statement: SQLiteStatement, entity: LoyaltyCardEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.pan)
        val code = entity.code
        if (code == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, code)
        }
        val type = entity.type
        if (type == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, type)
        }
    }
  }
}
