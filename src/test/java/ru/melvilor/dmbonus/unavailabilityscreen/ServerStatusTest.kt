/*
 * Runs FetchUnavailabilityParams against a local StoreBackend through the app's RetrofitProvider,
 * ServerStatusApi and ServerStatusRepositoryImpl. It checks that isUnavailable follows the
 * backend's maintenance flag as the test flips it between calls.
 */
package ru.melvilor.dmbonus.unavailabilityscreen

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.network.RetrofitModule
import ru.melvilor.dmbonus.network.serverstatus.ServerStatusApi
import ru.melvilor.dmbonus.unavailabilityscreen.data.mapper.ServerStatusResponseMapper
import ru.melvilor.dmbonus.unavailabilityscreen.data.repository.ServerStatusRepositoryImpl
import ru.melvilor.dmbonus.unavailabilityscreen.domain.usecase.FetchUnavailabilityParams
import stubs.backend.StoreBackend

/** The tech works state as the app reads it from the backend stand-in's server status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerStatusTest {

    private val backend = StoreBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun theAppIsUnavailableWhileTheServerReportsTechWorks() = runBlocking {
        // The trailing "/" is needed because Retrofit requires a base URL to end with a slash.
        val api = RetrofitModule.RetrofitProvider(OkHttpClient()).create("${backend.url}/").create(ServerStatusApi::class.java)
        val fetch = FetchUnavailabilityParams(ServerStatusRepositoryImpl(api, ServerStatusResponseMapper()), Dispatchers.IO)
        // Each fetch() asks the backend again, so the flag changes below show without building
        // anything new.
        assertFalse(fetch().isUnavailable)

        backend.state.maintenance = true
        assertTrue(fetch().isUnavailable)

        backend.state.maintenance = false
        assertFalse(fetch().isUnavailable)
    }
}
