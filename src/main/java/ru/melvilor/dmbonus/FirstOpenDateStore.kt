/*
 * Keeps the date of the first app open in preferences and tells whether the current process is
 * that first launch.
 */
package ru.melvilor.dmbonus

import java.util.Calendar
import ru.melvilor.dmbonus.appsession.AppSession
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.time.DateUtils2

class FirstOpenDateStore(private val dmPreferences: AppPreferences) : AppSession {

    companion object {
        private const val KEY_FIRST_APP_OPEN_DATE = "first_app_open_date"
    }

    /**
     * Set once per instance: true when no stored date existed at the first check, false otherwise.
     */
    private var firstLaunchCache: Boolean? = null

    @Synchronized
    override fun getSessionId(): String {
        val storedDate = dmPreferences.spFromPM.getString(KEY_FIRST_APP_OPEN_DATE, null)

        if (firstLaunchCache == null) {
            firstLaunchCache = storedDate == null
        }

        // The elvis binds before also, so only a freshly formatted current date gets written.
        // Example: an empty store yields now and saves it. Later calls then read it back.
        return storedDate ?: with(Calendar.getInstance().time) {
            DateUtils2.isoDateTimeSpaceOffsetFormat.format(this)
        }.also {
            dmPreferences.spFromPM.edit().putString(KEY_FIRST_APP_OPEN_DATE, it).apply()
        }
    }

    @Synchronized
    override fun isActive(): Boolean {
        // Fills the cache through getSessionId, which also stores the date on a first run.
        if (firstLaunchCache == null) {
            getSessionId()
        }
        return firstLaunchCache == true
    }
}
