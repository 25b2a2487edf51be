/*
 * Handles the hooks Room calls while opening the database. createAllTables builds session_data
 * plus the master table that records the schema identity hash. onValidateSchema compares the live
 * table with the expected shape, and onOpen starts the database's invalidation tracker.
 * Pre-migration drops FTS sync triggers, while onCreate and onPostMigrate do nothing.
 */
package ru.melvilor.dmbonus.sessiondatamanager.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SessionDataOpenDelegate(
    database: SessionDataDatabase_Impl
) : RoomOpenDelegate(1, "ebcfbc222a5b59d3915f4e7d350066b6", "9c62acb916f28d384d22cf7851d19748") {
    private val database: SessionDataDatabase_Impl

    init {
        this.database = database
    }

    public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSessionData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Each Column gives name, type, not-null flag and primary key position; positions 1 to 3
        // fix the key order session_id, scope_key, data_key, and 0 marks data as outside the key.
        _columnsSessionData.put("session_id", TableInfo.Column("session_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionData.put("scope_key", TableInfo.Column("scope_key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionData.put("data_key", TableInfo.Column("data_key", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionData.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSessionData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSessionData: TableInfo = TableInfo("session_data",
                _columnsSessionData, _foreignKeysSessionData, _indicesSessionData)
        val _existingSessionData: TableInfo = TableInfo.read(connection, "session_data")
        // Any difference in columns, types, nullability, key order, foreign keys or indices fails
        // validation; the message shows both the expected and the found table shapes.
        if (!_infoSessionData.equals(_existingSessionData)) {
            return RoomOpenDelegate.ValidationResult(false,
                "session_data(ru.melvilor.dmbonus.sessiondatamanager.db.SessionDataEntity).\n Expected:\n$_infoSessionData\n Found:\n$_existingSessionData")
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_data` (`session_id` TEXT NOT NULL, `scope_key` TEXT NOT NULL, `data_key` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`session_id`, `scope_key`, `data_key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored hash is the same string passed as identity hash to the superclass
        // constructor, so the two must be kept identical.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebcfbc222a5b59d3915f4e7d350066b6')")
    }

    public override fun dropAllTables(connection: SQLiteConnection) {
        // Only session_data is dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `session_data`")
    }
}
