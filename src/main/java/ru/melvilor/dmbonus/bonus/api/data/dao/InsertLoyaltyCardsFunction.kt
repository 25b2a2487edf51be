/*
 * Connection block that inserts the given card entities through the DAO's public insertion adapter
 * and returns whatever that insert call returns.
 */
package ru.melvilor.dmbonus.bonus.api.data.dao

import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.bonus.api.data.entity.LoyaltyCardEntity

class InsertLoyaltyCardsFunction(
  private val dao: LoyaltyCardDaoImpl,
  private val entities: List<LoyaltyCardEntity>,
) : Function1<SQLiteConnection, Any?> {
  override fun invoke(connection: SQLiteConnection): Any? {
    return dao.__insertionAdapterOfLoyaltyCardEntity.insert(connection, entities) 
      }
}
