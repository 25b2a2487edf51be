package ru.melvilor.dmbonus.start

import androidx.preference.PreferenceManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.services.app.App
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbarManagerOne
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbarManagerStack
import ru.melvilor.dmbonus.utils.AppEnvironment
import stubs.backend.StoreBackend

/**
 * The host's part of a device for the app under Robolectric: the backend stand-in runs, and the app's
 * own server setting points at it before the application starts, as a tester would set it.
 */
open class HostApp : App() {

    lateinit var backend: StoreBackend

    override fun onCreate() {
        // A device's log shows the trace of a crash that ends the app; in the tests' JVM the crash reporter, finding no
        // default handler, ends the JVM without a word: the default handler prints the trace, then ends it as before.
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            e.printStackTrace()
            System.exit(1)
        }
        backend = StoreBackend().start()
        // A device starts each process afresh; the tests share one JVM, where WorkManager's instance
        // (with an earlier application's workers and backend) outlives the application that initialized it.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // A device names the app's default process after its package; Robolectric leaves it unnamed,
        // and WorkManager then takes the app for a secondary process and runs no work in it.
        applicationInfo.processName = packageName
        // The snackbar managers (objects) outlive the test too, holding the snacks shown in an earlier window whose
        // timeouts went with Robolectric's reset of the main looper: a new message would update such a snack, off screen.
        listOf("currentSnackbar", "nextSnackbar").forEach {
            DmSnackbarManagerOne::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        (DmSnackbarManagerStack::class.java.getDeclaredField("map").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString(AppPreferences.PREF_KEY_SERVER, AppEnvironment.LOCALHOST.value)
            .putString(AppPreferences.PREF_KEY_LOCAL_SERVER_ADDRESS, backend.url)
            .commit()
        // A device creates the manifest's providers before the application's onCreate; Robolectric creates none.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ru.melvilor.dmbonus.zoo.firebaseinitprovider")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "ru.melvilor.dmbonus.zoo.com.squareup.picasso")
        super.onCreate()
    }

    override fun onTerminate() {
        // A device's process ends with the app, and its trigger socket with it; in the tests' shared JVM the socket's
        // client would go on trying the stopped backend's port, and reach a later test's backend that takes that port.
        runBlocking { (generatedComponent() as AppComponentImpl).triggerAnalyticsRepositoryProvider.get().clearAnalytics() }
        backend.stop()
        super.onTerminate()
    }
}
