/*
 * Callbacks for reporting when the user enters and leaves the main section.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.main

interface MainTrackingListener {
    fun trackMainEntry()
    fun trackMainExit()
}
