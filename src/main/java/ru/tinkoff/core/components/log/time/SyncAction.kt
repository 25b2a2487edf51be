/*
 * Runs one time sync. It fetches the server time through the owner's request and stores it
 * alongside the monotonic clock reading, so the owner can add elapsed time later. Any exception
 * goes to onError.
 */
package ru.tinkoff.core.components.log.time

import android.os.SystemClock
import ru.tinkoff.core.components.log.InitFailureHandler

internal class SyncAction(
    private val owner: SyncedTimeProvider,
    private val onError: InitFailureHandler,
) : (() -> Unit) {

    override fun invoke() {
        try {
            val time = owner.timeRequest.fetchPayload()
            owner.state = SyncedTimeProvider.SyncState.SyncedState(
                serverMillis = time.milliseconds,
                elapsedAtSync = SystemClock.elapsedRealtime(),
            )

        } catch (e: Exception) {
            onError.invoke(e)
        }
    }
}
