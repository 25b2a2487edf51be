/*
 * Fires its dispatch action on a timer through ThrottledTask, which skips runs too soon after the
 * last recorded success. start, onError and onSuccess each cancel the current timer before
 * creating another, so one schedule is active at a time. Errors back off exponentially and success
 * resets the interval.
 */
package ru.tinkoff.core.components.log.trigger

import ru.tinkoff.core.components.log.ReportState
import ru.tinkoff.core.components.log.settings.Settings2
import java.util.Timer

internal class PeriodicTrigger(
    private val period: Long,
    val minInterval: Long,
    val settings: Settings2,
    private val singleShot: Boolean,
) : Trigger {

    private var timer: Timer? = null
    var action: (() -> Unit)? = null
    private val baseInterval: Long = period
    private val backoffFactor: Long = 2L
    private val maxInterval: Long = 25 * 60 * 1000L
    private var currentInterval: Long = baseInterval
    override val mode: ReportState = ReportState.Idle

    override fun start(dispatch: () -> Unit) {
        // The action is set before stop, which leaves it untouched, so the new task sees it.
        action = dispatch
        stop()
        val newTimer: Timer = Timer(false)
        newTimer.schedule(
            ThrottledTask(this),
            period,
            period
        )
        timer = newTimer
    }

    override fun onError() {
        stop()

        // Doubles on each consecutive error, capped at 25 minutes. With a period of 60,000 ms the
        // intervals go 120,000, 240,000, 480,000, 960,000, then 1,500,000.
        currentInterval = minOf(currentInterval * backoffFactor, maxInterval)

        val newTimer: Timer = Timer(false)
        newTimer.schedule(
            ThrottledTask(this),
            currentInterval,
            currentInterval
        )
        timer = newTimer
    }

    override fun onSuccess() {
        val now = System.currentTimeMillis()
        settings.putLong("SETTINGS_KEY_SUCCESS_TIME", now)

        stop()

        currentInterval = baseInterval
        // Single-shot triggers stay stopped after a success, with the interval already reset.
        if (singleShot) return

        val newTimer = Timer(false)
        newTimer.schedule(ThrottledTask(this), baseInterval, baseInterval)
        timer = newTimer
    }

    override fun stop() {
        timer?.cancel()
        timer = null
    }
}
