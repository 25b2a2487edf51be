package ru.melvilor.dmbonus.erroranalytics

import android.app.Application
import com.google.firebase.provider.FirebaseInitProvider
import java.io.IOException
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorMessageMatchers
import ru.melvilor.dmbonus.erroranalytics.utils.ExceptionsDataHandler
import ru.melvilor.dmbonus.utils.MethodRef

/**
 * An error reported while the app starts (as ServerStatusMonitor's does, off the main thread) reaches
 * Crashlytics, which Firebase's provider set up from the manifest, instead of throwing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReporterTest {

    /** Android creates the manifest's providers as the process starts; Robolectric installs none by itself. */
    @Before
    fun startProcess() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "ru.melvilor.dmbonus.zoo.firebaseinitprovider")
    }

    @Test
    fun anErrorReportedAtTheStartDoesNotThrow() {
        val reporter = CrashReporter(ExceptionsDataHandler(), ErrorMessageMatchers())
        var thrown: Throwable? = null
        val reporting = Thread {
            try {
                reporter.report(IOException("server status unavailable"), MethodRef("ServerStatusMonitor", "check"))
            } catch (e: Throwable) {
                thrown = e
            }
        }
        reporting.start()
        reporting.join()
        thrown?.let { throw it }
    }
}
