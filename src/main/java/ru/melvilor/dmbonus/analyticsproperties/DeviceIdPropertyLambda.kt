/*
 * Fetches the device id and sets it as an analytics property. If the fetch fails, the error is
 * logged and not thrown.
 */
package ru.melvilor.dmbonus.analyticsproperties

import ru.melvilor.dmbonus.utils.AppLogger

internal suspend fun AnalyticsPropertyTracker.trackDeviceId() {
    runCatching {
        deviceIdRepository.fetchDeviceId()
    }.onSuccess { id ->
        analytics.setProperty(id)
    }.onFailure {
        AppLogger.logException(it)
    }
}
