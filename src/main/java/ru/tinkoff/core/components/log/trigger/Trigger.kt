/*
 * Contract for report triggers: start with a dispatch callback, then report each outcome, and
 * stop.
 */
package ru.tinkoff.core.components.log.trigger

import ru.tinkoff.core.components.log.ReportState

internal interface Trigger{

    val mode: ReportState

    fun start(dispatch: () -> Unit)

    fun onSuccess()

    fun onError()

    fun stop()
}
