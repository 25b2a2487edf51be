/*
 * Supplies log timestamps from server time once a sync has run, and from the device clock before
 * that. syncTime schedules a one-off timer task three seconds later that runs SyncAction, which
 * writes state. getTimestamp reads state, so the volatile field is the handoff between the timer
 * thread and callers.
 */
package ru.tinkoff.core.components.log.time

import android.os.SystemClock
import ru.tinkoff.core.components.log.InitFailureHandler
import ru.tinkoff.core.components.log.TimerTaskAdapter
import ru.tinkoff.core.components.log.time.api.TimeRequest
import java.util.Date
import java.util.Timer
import java.util.TimerTask

internal class SyncedTimeProvider(
    val timeRequest: TimeRequest,
) : FallbackTimeProvider() {

    @Volatile
    var state: SyncState = SyncState.NotSynced

    /**
     * State is read once into a local, so the branch and its fields agree even if the timer thread
     * replaces state meanwhile.
     */
    override fun getTimestamp(): Timestamp =
        when (val currentState = state) {
            SyncState.NotSynced ->
                super.getTimestamp() // fallback до завершения синхронизации
            is SyncState.SyncedState -> {
                val currentMonotonic = SystemClock.elapsedRealtime()
                val deltaMonotonic = currentMonotonic - currentState.elapsedAtSync
                // Adds the monotonic time elapsed since the sync to the server time. For example,
                // server 1,000,000 at elapsed 5,000, read at elapsed 8,000, gives 1,003,000.
                // Device clock changes do not shift it.
                val utcMillis = currentState.serverMillis + deltaMonotonic

                Timestamp(
                    date = Date(utcMillis),
                    params = mapOf("isTimeSynced" to true),
                )
            }
        }

    override fun syncTime(onError: InitFailureHandler) {
        // This is a non-daemon timer. It is cancelled in finally after its single run, so its
        // thread ends whether the sync finished or threw.
        val timer = Timer(false)

        val task = TimerTaskAdapter(
            SyncAction(owner = this, onError = onError),
        )

        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    try {
                        task.run()
                    } finally {
                        timer.cancel()
                    }
                }
            },
            3000L,
        )
    }

    sealed class SyncState {
        object NotSynced : SyncState()
        class SyncedState(
            val serverMillis: Long,
            val elapsedAtSync: Long,
        ) : SyncState()
    }
}
