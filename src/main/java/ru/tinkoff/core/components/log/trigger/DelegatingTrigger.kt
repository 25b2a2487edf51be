/*
 * Wraps a PeriodicTrigger. start only stores the callback without starting the delegate or any
 * timer. onSuccess also records a finished report state under the label, and errors and stop pass
 * straight through.
 */
package ru.tinkoff.core.components.log.trigger

import ru.tinkoff.core.components.log.ReportState
import ru.tinkoff.core.components.log.settings.SharedPrefsSettings

internal class DelegatingTrigger(
    val delegate: PeriodicTrigger,
    val label: String,
    settings: SharedPrefsSettings,
) : Trigger {

    var callback: (() -> Unit)? = null
    override val mode = ReportState.Started(label, settings)

    override fun start(dispatch: () -> Unit) {
        this.callback = dispatch
    }

    override fun onSuccess() {
        val owner = mode

        // The key is built from the label, so each label keeps its own finished flag. This is
        // written before the delegate reschedules.
        owner.loggingSettings.putString(
            key = "SETTINGS_KEY_REPORT_STATE_" + owner.label,
            value = "REPORT_STATE_FINISHED",
        )

        delegate.onSuccess()
    }

    override fun onError() {
        delegate.onError()
    }

    override fun stop() {
        delegate.stop()
    }
}
