/*
 * Declares the Room database that holds the single events table of EventEntity rows and exposes
 * its DAO, plus a volatile instance slot that every thread sees up to date.
 */
package ru.melvilor.core.monitoring.elastic.db

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.melvilor.core.monitoring.elastic.db.dao.EventDao
import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity

@Database(entities = [EventEntity::class], version = 1, exportSchema = true)
abstract class ElasticDatabase : RoomDatabase() {

    abstract fun eventDao(): EventDao

    companion object {
        @Volatile
        var instance: ElasticDatabase? = null
    }
}
