/*
 * Decides whether another blocked-user request may go out, using values kept in app preferences.
 * The stored request count must be below three, and at least fifteen minutes must have passed
 * since the last request. A day window older than one day is reset first, so the check writes to
 * preferences as well as reading them.
 */
package ru.melvilor.dmbonus.userblockedscreen.domain.usecase

import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.userblockedscreen.data.BlockedUserPreferencesStore

class BlockedUserRequestLimiter constructor(
    val checkTimeoutRepository: BlockedUserPreferencesStore
) {
    fun isRequestAllowed(): Boolean {
        val currentTime = System.currentTimeMillis()

        val timeStampKey = checkTimeoutRepository.dmPreferences.getLongOrNull(
            "blocked_user_last_request_time_key"
        )

        val preferences = checkTimeoutRepository.dmPreferences.preferences

        // Measured from the stored timestamp before any reset, so a reset does not change this
        // call's fifteen-minute check.
        val timeElapsed = (currentTime - timeStampKey.toLongOrZero())

        val lastDayReset = checkTimeoutRepository.dmPreferences.getLongOrNull("blocked_user_last_day_reset_key")

        val timeDifference = currentTime - lastDayReset.toLongOrZero()
        val oneDayMillis = TimeUnit.DAYS.toMillis(1)

        // Once the reset period has passed, the request counter and last request time start over
        if (timeDifference > oneDayMillis) {
            preferences.edit().putInt("blocked_user_request_count_key", 0).commit()
            val newTime = System.currentTimeMillis()
            preferences.edit().putLong("blocked_user_last_day_reset_key", newTime).commit()
            preferences.edit().putLong("blocked_user_last_request_time_key", 0L).commit()
        }

        // Count 2 with the last request 20 minutes ago gives true. Count 2 with 10 minutes gives
        // false, and count 3 always gives false. toMinutes truncates, so 14:59 counts as 14
        // minutes.
        return checkTimeoutRepository.dmPreferences.getInt("blocked_user_request_count_key") <
                3 &&
                TimeUnit.MILLISECONDS.toMinutes((timeElapsed)) >=
                15L

    }

}
