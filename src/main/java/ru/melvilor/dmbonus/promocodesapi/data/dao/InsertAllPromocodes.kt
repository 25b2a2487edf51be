/*
 * Writes a list of promocodes through the DAO's shared insert adapter, which runs its INSERT OR
 * REPLACE on the given connection.
 */
package ru.melvilor.dmbonus.promocodesapi.data.dao

import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeEntity

class InsertAllPromocodes(
  val _dao: PromocodeDaoImpl,
  val list: ArrayList<PromocodeEntity>,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
        _dao.__insertionAdapterOfPromocodeEntity.insert(_connection, list)
  }
}
