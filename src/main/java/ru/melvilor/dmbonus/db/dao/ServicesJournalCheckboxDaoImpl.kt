/*
 * Implements the checkbox DAO contract by passing callback objects to Room's suspending runner.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import ru.melvilor.dmbonus.db.entity.services.ServicesJournalCheckboxEntity

@Suppress("NAME_SHADOWING", "LocalVariableName", "RedundantExplicitType", "UnnecessaryVariable", "USELESS_CAST")
public class ServicesJournalCheckboxDaoImpl(
  __db: RoomDatabase,
) : ServicesJournalCheckboxDaoContract {
  public val __db: RoomDatabase

  public val __insertAdapterOfServicesJournalCheckboxEntity: CheckboxInsertionAdapter
  init {
    this.__db = __db
    // One adapter instance is created here and shared by every insert through this public field.
    this.__insertAdapterOfServicesJournalCheckboxEntity = CheckboxInsertionAdapter()
  }

  /**
   * The arguments false, true ask for a writable connection inside a transaction.
   */
  public override suspend fun insert(entity: ServicesJournalCheckboxEntity): Unit = performSuspending(__db, false, true, CheckboxInsertAction(this, entity))

  /**
   * The arguments true, false run the article query on a read-only connection with no transaction
   * and return that article's rows.
   */
  public override suspend fun removeByTime(articleId: Long): List<ServicesJournalCheckboxEntity> = performSuspending(__db, true, false, CheckboxesByArticleQuery(articleId))
}
