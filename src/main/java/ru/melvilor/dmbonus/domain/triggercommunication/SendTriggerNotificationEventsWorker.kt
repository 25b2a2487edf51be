/*
 * WorkManager job that runs one TriggerCycleLambda pass for the manager on the manager's IO
 * dispatcher.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext

/**
 * @suppress
 */
class SendTriggerNotificationEventsWorker(
    val triggerNotificationEventsInteractor: TriggerNotificationManager,
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result =
        try {
            withContext(triggerNotificationEventsInteractor.ioDispatcher) { TriggerCycleLambda(triggerNotificationEventsInteractor)() }
            Result.success()
        }
        catch (throwable: Throwable) {
            // Any throwable leads to a retry, so WorkManager reschedules the job under its backoff
            // policy; this worker never reports failure.
            Result.retry()
        }

}
