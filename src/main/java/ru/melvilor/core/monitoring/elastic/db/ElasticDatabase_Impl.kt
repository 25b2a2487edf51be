/*
 * Opens SQLite through the helper factory from the configuration, creates the events table on a
 * fresh file and checks that the table on disk matches the expected shape on each open.
 * RoomOpenHelper drives the order: it calls createAllTables for a new file, then onValidateSchema,
 * then onOpen. The DAO shares this database's connection and transactions. clearAllTables empties
 * the table and compacts the file.
 */
package ru.melvilor.core.monitoring.elastic.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import ru.melvilor.core.monitoring.elastic.db.dao.EventDao
import ru.melvilor.core.monitoring.elastic.db.dao.EventDao_Impl

class ElasticDatabase_Impl : ElasticDatabase() {
  /**
   * Built once, on first eventDao call, and reused after that.
   */
  private val _eventDao: Lazy<EventDao> = lazy {
    EventDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 1 matches the @Database version; RoomOpenHelper compares the hash strings passed
    // after the delegate with the one stored on disk to detect schema changes.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // AUTOINCREMENT keeps ids rising even after deletes, which the DAO's newest and oldest
        // queries rely on when they order by id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transaction_json` TEXT NOT NULL, `send_fail_count` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5bb4a35e41b2e255cea5dfd4aac7b681')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `events`")
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Invalidation tracking is set up before any DAO query runs on the connection.
        internalInitInvalidationTracker(db)
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The expected columns: id is the primary key at position 1, and the other two are not
        // keys; all three are NOT NULL.
        val _columnsEvents: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("transaction_json", TableInfo.Column("transaction_json", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvents.put("send_fail_count", TableInfo.Column("send_fail_count", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEvents: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesEvents: HashSet<TableInfo.Index> = HashSet(0)
        val _infoEvents: TableInfo = TableInfo("events", _columnsEvents, _foreignKeysEvents,
            _indicesEvents)
        val _existingEvents: TableInfo = TableInfo.read(db, "events")
        // Any difference in column type, nullability, key position, foreign keys or indices fails
        // validation, and the message shows both the expected and the found table descriptions.
        if (!_infoEvents.equals(_existingEvents)) {
          return RoomOpenHelper.ValidationResult(false, """
              |events(ru.melvilor.core.monitoring.elastic.db.entity.EventEntity).
               | Expected:
              |""".trimMargin() + _infoEvents + """
               | Found:
              |""".trimMargin() + _existingEvents)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "5bb4a35e41b2e255cea5dfd4aac7b681", "39a000abaf647446718f0d5c4196e712")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.Companion.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from the configuration; if it is null, the !! throws a
    // NullPointerException here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Only the events table is observed; there are no shadow or view tables to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "events")
  }

  public override fun clearAllTables() {
    // Rejects calls from the main thread, because the delete, the checkpoint and VACUUM below all
    // block on disk work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `events`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This runs even if the delete failed. A full WAL checkpoint copies the log into the main
      // file, and VACUUM then shrinks the file, but only when no outer transaction is still open,
      // since SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(EventDao::class.java, EventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // This version-1 schema has no auto-migrations or specs, so both methods return empty
    // collections.
    val __autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return __autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun eventDao(): EventDao = _eventDao.value
}
