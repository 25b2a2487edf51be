/*
 * Clears expired Wi-Fi network suggestions on the default dispatcher from WifiUseCaseDeps. It
 * reads a stored epoch-millisecond timestamp of the last successful connection and compares its
 * calendar day in UTC+3 with today. When that day has passed, it removes the suggestions, then
 * deletes the timestamp.
 */
package ru.melvilor.dmbonus.storewifi.domain.usecase

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.utils.log

internal class ResetExpiredWifiSuccessLambda(
    private val deps: WifiUseCaseDeps
) {

    suspend operator fun invoke() {
        withContext(deps.defaultDispatcher) {
            val wifiSuccessConnectionLastTimeInstantMillis = deps.dmPreferences.preferences
                .getString(PREF_KEY_WIFI_SUCCESS_LAST_DATE, null)

            wifiSuccessConnectionLastTimeInstantMillis?.let { date ->
                runCatching {
                    val instant = Instant.ofEpochMilli(date.toLong())
                    val zoeOffsetUtc3 = ZoneOffset.of("+3")
                    val lastConnectSuccessDate = ZonedDateTime.ofInstant(instant, zoeOffsetUtc3)
                    val nowDate = ZonedDateTime.now(zoeOffsetUtc3)
                    // A later year or a later day-of-year counts as expired: a last success on day
                    // 365 and now on day 1 of the next year passes the year check, while the same
                    // day leaves suggestions in place.
                    if (nowDate.year > lastConnectSuccessDate.year ||
                        nowDate.dayOfYear > lastConnectSuccessDate.dayOfYear
                    ) {
                        deps.connectivityManager.removeNetworkSuggestions()
                    }

                    // Runs whether or not suggestions were cleared, so each stored timestamp is
                    // checked once. A non-numeric value throws in toLong before this step, is
                    // logged, and stays stored.
                    deps.dmPreferences.remove(PREF_KEY_WIFI_SUCCESS_LAST_DATE)
                }.onFailure { t ->
                    t.toString().log()
                }
            }
        }
    }

    private companion object {
        private const val PREF_KEY_WIFI_SUCCESS_LAST_DATE = "WIFI_SUCCESS_CONNECTION_LAST_DATE"
    }

}
