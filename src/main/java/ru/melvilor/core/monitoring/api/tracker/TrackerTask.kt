/*
 * Abstract unit made by a Tracker; SpanTrace calls start, then stop.
 */
package ru.melvilor.core.monitoring.api.tracker

abstract class TrackerTask {
    abstract fun start()

    abstract fun stop()
}
