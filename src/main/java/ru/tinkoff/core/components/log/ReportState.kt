/*
 * Sealed report state: either Idle, or Started with a label and settings. The timeProvider of a
 * Started must be assigned before any read.
 */
package ru.tinkoff.core.components.log

import ru.tinkoff.core.components.log.settings.SharedPrefsSettings
import ru.tinkoff.core.components.log.time.TimeProvider

internal sealed class ReportState {
    object Idle : ReportState()
    class Started(val label: String, val loggingSettings: SharedPrefsSettings) :
        ReportState() {

        lateinit var timeProvider: TimeProvider
    }
}
