/*
 * Wraps one checkbox entity insert as a connection callback, so the DAO can hand it to Room's
 * suspending runner.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.db.entity.services.ServicesJournalCheckboxEntity

@Suppress("NAME_SHADOWING", "LocalVariableName", "RedundantExplicitType", "UnnecessaryVariable", "USELESS_CAST")
public class CheckboxInsertAction(
  private val dao: ServicesJournalCheckboxDaoImpl,
  private val entity: ServicesJournalCheckboxEntity,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    // Reuses the DAO's single shared adapter, which prepares, binds and executes the insert on
    // this connection.
    dao.__insertAdapterOfServicesJournalCheckboxEntity.insert(_connection, entity)
  }
}
