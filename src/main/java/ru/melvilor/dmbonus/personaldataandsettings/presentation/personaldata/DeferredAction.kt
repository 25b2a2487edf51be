/*
 * Runs one of two deferred actions chosen by kind. Kind 0 casts target to PersonalDataViewModel,
 * calls updateNotifications(true) and returns Unit. Any other kind casts target to Application and
 * returns the session-data DAO from a lazily built Room singleton.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.app.Application
import androidx.room.Room
import ru.melvilor.dmbonus.sessiondatamanager.db.SessionDataDatabase

class DeferredAction(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        // A target of the wrong type for its kind throws ClassCastException.
        return when (kind) {
            0 -> {
                val viewModel = target as PersonalDataViewModel

                viewModel.updateNotifications(true)
                Unit
            }
            else -> {
                val application = target as Application

                // The second instance check inside the lock stops two threads from each building a
                // database. The destructive fallback drops all tables when no migration matches.
                val database = SessionDataDatabase.instance ?: synchronized(SessionDataDatabase) {
                    SessionDataDatabase.instance ?: Room.databaseBuilder(
                        application.applicationContext,
                        SessionDataDatabase::class.java,
                        "session_data_database",
                    )
                        .fallbackToDestructiveMigration(dropAllTables = true)
                        .build()
                        .also { SessionDataDatabase.instance = it }
                }
                database.sessionDataDao()
            }
        }
    }
}
