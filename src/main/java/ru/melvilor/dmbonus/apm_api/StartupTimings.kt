/*
 * Contract for recording cold, warm and hot start durations in milliseconds.
 */
package ru.melvilor.dmbonus.apm_api

interface StartupTimings {

    fun recordColdStart(millis: Long)

    fun recordWarmStart(millis: Long)

    fun recordHotStart(millis: Long)

}
