/*
 * On each tick, recomputes every key's remaining seconds from its persisted expiry record, and
 * removes keys whose record is empty or unparsable.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.delegate

import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class TimerTickConsumer(private val store: SmsTimerStore) : Consumer<Long> {

    override fun accept(t: Long) {
        val toRemove = ArrayList<String>()
        synchronized(store.remainingSeconds) {
            store.run {
                remainingSeconds.mapNotNullTo(toRemove) { entry ->
                    val key = entry.key

                    val stored = preferences.getString(key, "")
                    if (stored.isEmpty()) return@mapNotNullTo key

                    val record = parseRecord(stored)
                    if (record.savedAtMillis >= 0) {
                        // Example: a record saved 30 s ago with duration 300 gives 270. The value
                        // keeps falling below zero, and RemainingTimeCheck reads that as expired.
                        val secondsElapsed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - record.savedAtMillis)
                        remainingSeconds[key] = (record.durationSeconds - secondsElapsed).toInt()
                    } else {
                        return@mapNotNullTo key
                    }
                    null
                }
                // Keys are collected first and removed only after the walk over the map has
                // finished.
                toRemove.forEach(remainingSeconds::remove)
            }
        }
    }
}
