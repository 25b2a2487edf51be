/*
 * Concrete Room database that supplies the open delegate, which creates and validates the
 * session_data table. It also builds an invalidation tracker over that one table. Its DAO is
 * created on first request and then reused. It declares no type converters, auto-migrations or
 * migration specs.
 */
package ru.melvilor.dmbonus.sessiondatamanager.db

import androidx.sqlite.SQLiteConnection
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "ClassName")
public class SessionDataDatabase_Impl : SessionDataDatabase() {

    /** Room's tracker set-up, for the open delegate that lives outside this class. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * lazy makes sessionDataDao() return the same SessionDataDao_Impl on every call; Kotlin's
     * default lazy is synchronized, so concurrent first calls still build only one.
     */
    private val dao = lazy {
        SessionDataDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate =
        SessionDataOpenDelegate(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            mutableMapOf(),
            mutableMapOf(),
            "session_data"
        )

    public override fun clearAllTables() {
        super.performClear(false, "session_data")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf<KClass<*>, List<KClass<*>>>().apply {
            put(SessionDataDao::class, emptyList())
        }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        mutableSetOf()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    override fun sessionDataDao(): SessionDataDao =
        dao.value
}
