/*
 * Fetches the server status once, updating the monitor's state on success.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.delegate

internal suspend fun ServerStatusMonitor.statusFetchOnce() {
    fetchServerStatus()
}
