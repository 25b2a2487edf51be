/*
 * Holds per-key countdowns in memory and persists each one as a "savedAtMillis;durationSeconds"
 * preference string, so that elapsed time can be recomputed from the wall clock.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.delegate

import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import ru.melvilor.dmbonus.preferences.AppPreferences

class SmsTimerStore(val preferences: AppPreferences) {

    class ExpiryRecord(
        val savedAtMillis: Long,
        val durationSeconds: Int,
    )

    var tickSubscription: Disposable? = null

    /**
     * Read by RemainingTimeCheck and rewritten every second by TimerTickConsumer.
     */
    val remainingSeconds: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    fun save(duration: Int, key: String) {
        remainingSeconds[key] = duration
        preferences.putString(key, getExpiryString(duration))
    }

    private fun getExpiryString(durationSeconds: Int) =
        "${System.currentTimeMillis()};$durationSeconds"

    /**
     * Strings that are too short or hold non-numbers yield (-1, -1), and TimerTickConsumer then
     * drops the key.
     */
    fun parseRecord(record: String): ExpiryRecord {
        val split = record.split(";")
        return if (split.size >= 2) {
            try {
                ExpiryRecord(split[0].toLong(), split[1].toInt())
            } catch (e: NumberFormatException) {
                ExpiryRecord(-1, -1)
            }
        } else {
            ExpiryRecord(-1, -1)
        }
    }
}
