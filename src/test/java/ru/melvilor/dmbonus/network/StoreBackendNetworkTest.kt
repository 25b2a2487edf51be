/*
 * Starts a StoreBackend for each test instance and builds the app's Retrofit interfaces against
 * its URL through RetrofitModule.RetrofitProvider, calling them inside runBlocking. One test maps
 * the region list, and the other checks that TokenRepositoryImpl reuses its token against the
 * tokens the backend recorded.
 */
package ru.melvilor.dmbonus.network

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.data.region.RegionMapper
import ru.melvilor.dmbonus.data.token.TokenRepositoryImpl
import ru.melvilor.dmbonus.network.locations.LocationsApiV1
import ru.melvilor.dmbonus.network.token.TokenApi
import stubs.backend.StoreBackend

/** The app's Retrofit interfaces, built by the network module's RetrofitProvider, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreBackendNetworkTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own started backend
     * and state, which stop() shuts afterwards.
     */
    private val backend = StoreBackend().start()

    @After
    fun stop() = backend.stop()

    /**
     * The base URL ends in a slash, as Retrofit needs for relative endpoint paths; for example,
     * "v1" gives "<backend url>/v1/".
     */
    private fun <T> api(version: String, type: Class<T>): T =
        RetrofitModule.RetrofitProvider(OkHttpClient()).create("${backend.url}/$version/").create(type)

    @Test
    fun regionsAreMappedWithTheirStoreCounts() = runBlocking {
        val regions = api("v1", LocationsApiV1::class.java).getRegionsList(getStoresCount = true).map(RegionMapper::toRegion)

        assertEquals(listOf("Москва" to 3, "Санкт-Петербург" to 1), regions.map { it.city to it.storesCount })
        // A delta of 0.0 demands the exact coordinate, and the !! fails the test if the mapper
        // left lat null.
        assertEquals(55.7558, regions.first().lat!!, 0.0)
    }

    @Test
    fun csrfTokenIsReusedUntilAReloadIsForced() = runBlocking {
        val tokens = TokenRepositoryImpl(api("v1", TokenApi::class.java))

        val first = tokens.fetchToken(forceReload = false)
        assertEquals(first, tokens.getTokenSingle().blockingGet())
        // Tracing the count: the first fetch issues one token, the cached read issues none, and
        // the forced reload issues a different one, so the backend holds exactly two.
        assertNotEquals(first, tokens.fetchToken(forceReload = true))
        assertEquals(2, backend.state.csrfTokens.size)
    }
}
