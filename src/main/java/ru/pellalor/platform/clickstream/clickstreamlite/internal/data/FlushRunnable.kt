/*
 * Timer task that calls EventBuffer.flush, which schedules the next run.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data

internal class FlushRunnable(private val owner: EventBuffer): Runnable {
    override fun run() {
        owner.flush()
    }
}
