/*
 * Global registry of triggers. For each trigger whose label matches, start(label) writes a started
 * state and a start time into its mode's settings, then runs the optional callback.
 */
package ru.tinkoff.core.components.log

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import ru.tinkoff.core.components.log.trigger.DelegatingTrigger

object ReportTriggers {

    internal val sessionId by lazy { UUID.randomUUID().toString() }
    internal val triggers = CopyOnWriteArrayList<DelegatingTrigger>()

    internal fun start(label: String) {
        triggers.filter { it.label == label }.forEach { trigger ->
            val mode = trigger.mode
            val delegate = trigger.delegate
            with(mode) {
                loggingSettings.putString("SETTINGS_KEY_REPORT_STATE_${this.label}", "REPORT_STATE_STARTED")
                loggingSettings.putLong("SETTINGS_KEY_START_TIME_${this.label}", timeProvider.getTimestamp().date.time)
                // With a callback, the delegate is started with it and stopped at once, and then
                // the callback also runs directly. Without one, only the settings are written.
                trigger.callback?.let {
                    delegate.start(it)
                    delegate.stop()
                    it()
                }
            }
        }
    }
}
