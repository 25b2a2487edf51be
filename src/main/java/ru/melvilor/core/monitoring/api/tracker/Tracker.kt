/*
 * Contract for a monitoring backend that creates tasks and receives session data.
 */
package ru.melvilor.core.monitoring.api.tracker

import ru.melvilor.core.monitoring.api.Event
import ru.melvilor.core.monitoring.api.params.ApmSessionParams

interface Tracker {
    val name: String
    /**
     * The result is nullable, so callers must handle getting no task.
     */
    fun createTask(taskName: String): TrackerTask?
    fun flush()
    fun setSessionParams(params: ApmSessionParams)
    fun setAppLaunch(event: Event)
}
