/*
 * Runs PostReviewWorker against a local StoreBackend through a ReviewsInteractorImpl assembled by
 * hand, with real Retrofit and OkHttp between them. The interactor's collaborators are a fixed
 * token, a client that adds the session s-1 cookie to every request, and reflection proxies for
 * the parts these calls don't read. post wraps a review request in worker input data and runs
 * doWork, and listed reads back the product's first page of reviews. One test checks that a rated
 * review is stored and counted in the stats. The other calls postReview with rating 0 and expects
 * HTTP 400 with nothing stored.
 */
package ru.melvilor.dmbonus.reviews

import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.network.RetrofitModule
import ru.melvilor.dmbonus.reviews.data.ReviewFilesHolder
import ru.melvilor.dmbonus.reviews.data.ReviewMapper
import ru.melvilor.dmbonus.reviews.data.ReviewsRemoteDataSource
import ru.melvilor.dmbonus.reviews.domain.ReviewsInteractorImpl
import ru.melvilor.dmbonus.reviews.domain.partition.ReviewPartitionResolver
import ru.melvilor.dmbonus.reviews.domain.worker.PostReviewWorker
import ru.melvilor.dmbonus.reviews.network.ReviewsApi
import ru.melvilor.dmbonus.reviews_api.model.ReviewMediaRequest
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewData
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest
import ru.melvilor.dmbonus.utils.domain.MediaFileManager
import stubs.backend.StoreBackend

/** A review posted through PostReviewWorker and ReviewsInteractorImpl reaches the stand-in, signed in as u-1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostReviewWorkerTest {

    /**
     * Each test instance starts its own server and registers session s-1 for user u-1, the session
     * the client's cookie names.
     */
    private val backend = StoreBackend().start().also { it.state.sessions["s-1"] = "u-1" }

    @After
    fun stop() = backend.stop()

    // Collaborators these calls do not read answer null.
    private inline fun <reified T> unused(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The cookie header is added to every request, so the server sees u-1 without a sign-in flow,
     * and ReviewsApi's relative paths resolve under the /v2/ base URL.
     */
    private val api = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-1").build())
    }.build().let { RetrofitModule.RetrofitProvider(it).create("${backend.url}/v2/").create(ReviewsApi::class.java) }

    private val interactor = ReviewsInteractorImpl(
        ReviewsRemoteDataSource(
            object : TokenRepository {
                override suspend fun fetchToken(forceReload: Boolean) = "token"
                override fun getTokenSingle(): Single<String> = Single.just("token")
            },
            api, ReviewFilesHolder(), ReviewMapper(unused()), app,
            unused<RegionRepository> { Region(city = "Москва", code = "77", cityCode = null, regionCode = null, iso = "RU-MOW") }
        ),
        MediaFileManager(app), unused(), ReviewPartitionResolver(GetSplitPlatformUseCaseImpl(unused()), unused())
    )

    /**
     * A review of product p-1 with text, no media and a rating passed as a float, so request(0)
     * sends a rating of 0.0.
     */
    private fun request(rating: Int) =
        ReviewPostRequest("p-1", null, false, ReviewData(rating.toFloat(), null, "Вкусно", null, null, ReviewMediaRequest(emptyList(), emptyList()), null))

    private fun post(rating: Int): ListenableWorker.Result = runBlocking {
        // The request travels to the worker as Gson JSON under the review_request key of its input
        // data.
        val input = Data.Builder().putString("review_request", Gson().toJson(request(rating))).build()
        // Tasks given to the executor run on the calling thread. The factory returns null for
        // every worker class, and the remaining collaborators are proxies that answer null.
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, Executor(Runnable::run), Dispatchers.Default, unused(), object : WorkerFactory() { override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null }, unused(), unused())
        // doWork is a suspend call, hence the surrounding runBlocking, and its Result is returned
        // unchanged.
        PostReviewWorker(interactor, app, params, unused<ErrorReporter>()).doWork()
    }

    /**
     * The first page of p-1's reviews, up to 10 from offset 0.
     */
    private fun listed() = runBlocking { interactor.getReviews("p-1", 10, 0, isFirstPage = true) }

    @Test
    fun reviewWithRatingIsPostedAndListed() {
        val result = post(5)

        assertTrue(result is ListenableWorker.Result.Success)
        val reviews = listed()
        // The id the worker wrote to its output under reviewId must be the only review listed,
        // with ids compared as strings.
        assertEquals(listOf(result.outputData.getString("reviewId")), reviews.reviews.map { it.id.toString() })
        // One review rated 5 gives a mean of exactly 5.0, so a delta of 0.0 is enough, and the
        // five-star count is 1.
        assertEquals(5.0, reviews.stats!!.mean!!, 0.0)
        assertEquals(1, reviews.stats!!.counts!!.five)
    }

    @Test
    fun reviewWithoutRatingIsRefused() {
        // The interactor is called directly rather than through the worker, so the HTTP failure
        // arrives as an exception, which runCatching keeps.
        val refused = runCatching { runBlocking { interactor.postReview(request(0)) } }

        // The cast fails the test if the failure is not an HttpException or if the call did not
        // fail at all.
        assertEquals(400, (refused.exceptionOrNull() as HttpException).code())
        // A refused review must leave p-1 with no reviews.
        assertEquals(0, listed().reviews.size)
    }
}
