package ru.melvilor.dmbonus.reviews

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/** The product page's all-reviews action (the navigator call its reviews block makes) shows the product's reviews the stand-in holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class AllReviewsTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun productReviewsShow() {
        val app = activity.application as HostApp
        app.backend.state.sessions["s-reviews"] = "u-1"
        val posted = OkHttpClient().newCall(
            Request.Builder().url("${app.backend.url}/v2/reviews/new/")
                .header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-reviews")
                .post("""{"productId":"p-1","data":{"rating":5,"text":"Крепкие детали"}}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { it.isSuccessful }
        assertTrue(posted)
        StartApp.settle(1000)

        (app.generatedComponent() as AppComponentImpl).navigationProvider.get()
            .openAllReviews(null, null, "p-1", null, null, "p-1", null, Analytics.ReviewsSource.OTHER.value)
        StartApp.settle(3000)

        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllReviewsFragment>().single { it.isResumed }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.all_reviews_recycler_view)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartApp.settle(500)
        val texts = StartApp.texts(screen.requireView())
        assertTrue(texts.toString(), texts.any { "Крепкие детали" in it })
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
}
