/*
 * Timer task for PeriodicTrigger that invokes its action only if no success time is stored or at
 * least minInterval ms have passed since it.
 */
package ru.tinkoff.core.components.log.trigger

import java.util.TimerTask

internal class ThrottledTask(
    private val trigger: PeriodicTrigger,
) : TimerTask() {

    override fun run() {
        val lastSuccess = trigger.settings.getLong("SETTINGS_KEY_SUCCESS_TIME")
        val now = System.currentTimeMillis()
        if (lastSuccess == null || now - lastSuccess >= trigger.minInterval) {
            trigger.action?.invoke()
        }
    }
}
