/*
 * Plugs Firebase into the Tracker interface for timed tasks only: each createTask call returns a
 * new FirebaseTrace, while app-launch events, session parameters and flush are accepted and
 * ignored.
 */
package ru.melvilor.dmbonus.apm.tracker.firebase

import ru.melvilor.core.monitoring.api.Event
import ru.melvilor.core.monitoring.api.params.ApmSessionParams
import ru.melvilor.core.monitoring.api.tracker.Tracker
import ru.melvilor.core.monitoring.api.tracker.TrackerTask

class FirebaseTracker : Tracker {
    override val name: String = "Firebase"

    override fun setAppLaunch(event: Event) {}

    override fun setSessionParams(sessionParams: ApmSessionParams) {}

    override fun createTask(name: String): TrackerTask = FirebaseTrace(name)

    override fun flush() {}
}
