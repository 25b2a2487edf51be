// Stand-in for the SBP payments SDK's Koin holder (the SDK is not served by any registry).
// It keeps the SDK's own Koin application, which SyncQRWorker and SyncSubWorker resolve from.
package di

import android.content.Context
import domain.SyncInteractor
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module

object SBPSDKKoin {
    @Volatile
    var koinApp: KoinApplication? = null
        private set

    @Synchronized
    fun initialize(context: Context) {
        if (koinApp != null) return
        koinApp = koinApplication {
            modules(module { single { SyncInteractor(context.applicationContext) } })
        }
    }
}
