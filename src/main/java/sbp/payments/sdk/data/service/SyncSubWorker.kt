/*
 * Runs a WorkManager job that syncs subscriptions through a SyncInteractor and asks for a retry
 * when the sync reports failure. The constructor first calls SBPSDKKoin.initialize. In doWork the
 * interactor is then resolved once, lazily, from the Koin instance that getKoin returns, and
 * getKoin throws if there is none.
 */
package sbp.payments.sdk.data.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import di.SBPSDKKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class SyncSubWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    init {
        SBPSDKKoin.initialize(appContext)
    }

    private val lazyUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SyncSubWorkerLazyInit(this))

    // Koin instance of the SDK, available only after SBP.Init
    override fun getKoin(): Koin =
        checkNotNull(SBPSDKKoin.koinApp?.koin) { IllegalStateException("Please call SBP.Init method first before use the SDK") }

    override suspend fun doWork(): Result {
        val isSucceeded = lazyUseCase.value.syncSubscriptions()
        return if (isSucceeded) Result.success() else Result.retry()
    }
}
