/*
 * Decides whether an event may be shown and runs its callbacks on a background coroutine. schedule
 * launches a job that asks checkPermission once, runs onNotShowAction on any refusal, or else
 * waits preActionDelayMillis and runs onShowAction. Jobs are kept in pendingJobs under the request
 * id so cancel can stop them. The last-shown time is read from preferences storage.
 */
package ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.navigation.common.api.CheckableState
import ru.melvilor.dmbonus.preferences.AppPreferences

class SilenceTimeManager(
    val storage: AppPreferences,
    private val navBottomSheet: CheckableState
) {
    var communicationShown = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val pendingJobs = mutableMapOf<String, Job>()

    /**
     * An unknown or already removed id does nothing.
     */
    fun cancel(id: String) {
        pendingJobs[id]?.let {
            it.cancel()
            pendingJobs.remove(id)
        }
    }

    fun schedule(request: EventRequest): String {
        val job = scope.launch {
            val checkResult = checkPermission(request.silenceTimeMillis)
            if (checkResult != ShowPermission.ALLOWED) {
                request.onNotShowAction()
                return@launch
            }

            // Permission is checked before this wait and not again, so a sheet opened during the
            // delay doesn't stop onShowAction.
            delay(request.preActionDelayMillis)

            request.onShowAction()
        }

        // Reusing an id replaces the stored job without cancelling the older one.
        pendingJobs[request.id] = job
        job.invokeOnCompletion(CancelJobsOnError(this))

        return request.id
    }

    /**
     * Checks run in a fixed order, so the silence window wins over the other reasons. Example:
     * last shown at 1_000_000 with silence 60_000 gives 1_060_000; at 1_050_000 the result is
     * NOT_ALLOWED_DELAY_LIMIT, and from 1_060_001 the other checks decide. With no stored time the
     * window is skipped.
     */
    fun checkPermission(silenceTimeMillis: Long): ShowPermission {
        // -1 marks that no event has been shown yet
        val lastEventRunDate = storage.preferences.getLong(SILENCE_TIME_KEY, -1L).takeIf { it != -1L }
        val triggerFuture = lastEventRunDate?.let { it + silenceTimeMillis }
        val currentTime = System.currentTimeMillis()
        return when {
            triggerFuture != null && triggerFuture >= currentTime -> ShowPermission.NOT_ALLOWED_DELAY_LIMIT
            communicationShown -> ShowPermission.NOT_ALLOWED_TRIGGER_COMMUNICATION_SHOWN
            navBottomSheet.isChecked -> ShowPermission.NOT_ALLOWED_ANOTHER_BOTTOM_SHEET_OPEN
            else -> ShowPermission.ALLOWED
        }
    }

    companion object {
        const val SILENCE_TIME_KEY = "LAST_EVENT_OBJECT_SHOWN_DATE"
    }
}
