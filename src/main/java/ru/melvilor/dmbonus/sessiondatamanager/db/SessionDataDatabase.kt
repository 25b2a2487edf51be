/*
 * Room database declaring one entity, session_data, at schema version 1; the volatile companion
 * field shares an instance across threads.
 */
package ru.melvilor.dmbonus.sessiondatamanager.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [SessionDataEntity::class],
    version = 1
)
abstract class SessionDataDatabase : RoomDatabase() {

    abstract fun sessionDataDao(): SessionDataDao

    companion object {

        @Volatile
        internal var instance: SessionDataDatabase? = null
    }
}
