/*
 * Records three startup timestamps, each only once, and on the last one sends the durations of the
 * startup phases through the monitoring API. Start and stop times are stored in preferences. A
 * later cold start can then find a stop time still at zero and report that the previous launch
 * never reached recordHotStart. The calls are expected in the order recordColdStart,
 * recordWarmStart, recordHotStart.
 */
package ru.melvilor.dmbonus.apm

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.apm_api.StartupTimings
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.preferences.AppPreferences

class StartupTimingTracker(
    private val apm: MonitoringApi,
    private val preferences: AppPreferences
) : StartupTimings {

    /**
     * Zero means not recorded yet, and once a field is set, later calls do not change it.
     */
    private var appStartTime: Long = 0L
    private var initializedTime: Long = 0L
    private var stopTime: Long = 0L

    override fun recordColdStart(systemClockTime: Long) {
        // Only the first positive timestamp is taken, and zero or negative inputs are ignored.
        if (appStartTime <= 0 && systemClockTime > 0) {
            appStartTime = systemClockTime
            val storedStopTime = preferences.getLongOrNull(APM_STARTUP_STOP_TIME_KEY)
            val oldStopTime = storedStopTime.toLongOrZero()
            // A stored stop time of zero means the last cold start reset it and no hot start
            // overwrote it, so a critical error is sent; when no stop time is stored at all,
            // nothing is sent.
            if (storedStopTime != null && oldStopTime == 0L) {
                apm.sendMessage(
                    message = LogMessage.ErrorMessage(
                        name = "app_startup",
                        importance = LogMessage.MessageImportance.CRITICAL,
                        error = ApmStartupException()
                    )
                )
            }
            preferences.putLong(appStartTime, APM_STARTUP_START_TIME_KEY)
            // Resetting the stop time to 0 marks this launch as in progress until recordHotStart
            // stores the real value.
            preferences.putLong(0L, APM_STARTUP_STOP_TIME_KEY)
        }
    }

    override fun recordWarmStart(systemClockTime: Long) {
        if (initializedTime <= 0 && systemClockTime > 0) {
            initializedTime = systemClockTime
        }
    }

    override fun recordHotStart(systemClockTime: Long) {
        if (stopTime <= 0 && systemClockTime > 0) {
            stopTime = systemClockTime
            // The stop time is stored before the messages are sent, which marks this launch as
            // completed for the next cold-start check.
            preferences.putLong(stopTime, APM_STARTUP_STOP_TIME_KEY)
            apm.sendMessage(
                message = LogMessage.NormalMessage(
                    name = "app_startup",
                    importance = LogMessage.MessageImportance.CRITICAL
                )
            )
            // Example: start 1000, initialized 1600 and stop 2500 give 600, 900 and a total of
            // 1500, so the total always equals stopTime minus appStartTime.
            val appInitializationTime = initializedTime - appStartTime
            val dataLoadingTime = stopTime - initializedTime
            val totalStartupTime = appInitializationTime + dataLoadingTime
            apm.sendMessage(
                message = LogMessage.NormalMessage(
                    name = "app_startup_performance",
                    importance = LogMessage.MessageImportance.CRITICAL,
                    data = listOf(
                        "app_initialization_time" to appInitializationTime,
                        "data_loading_time" to dataLoadingTime,
                        "total_startup_time" to totalStartupTime
                    )
                )
            )
        }
    }

    companion object {

        private const val APM_STARTUP_START_TIME_KEY = "APM_STARTUP_START_TIME_KEY"
        private const val APM_STARTUP_STOP_TIME_KEY = "APM_STARTUP_STOP_TIME_KEY"
    }
}
