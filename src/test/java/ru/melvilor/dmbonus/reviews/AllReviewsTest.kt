package ru.melvilor.dmbonus.reviews

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsFragment
import ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsBottomSheet
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItemView
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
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

    /** The list's sort control opens the sort sheet; choosing "by rating" reloads the list highest rating first (newest first before). */
    @Test
    fun sortReordersReviews() {
        val app = activity.application as HostApp
        app.backend.state.sessions["s-reviews"] = "u-1"
        post("""{"productId":"p-1","data":{"rating":5,"text":"Крепкие детали"}}""")
        post("""{"productId":"p-1","data":{"rating":2,"text":"Мелкие детали"}}""")
        StartApp.settle(1000)
        (app.generatedComponent() as AppComponentImpl).navigationProvider.get()
            .openAllReviews(null, null, "p-1", null, null, "p-1", null, Analytics.ReviewsSource.OTHER.value)
        StartApp.settle(3000)
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllReviewsFragment>().single { it.isResumed }
        fun order(): List<String> {
            val list = screen.requireView().findViewById<RecyclerView>(R.id.all_reviews_recycler_view)
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            StartApp.settle(500)
            return StartApp.texts(screen.requireView()).filter { it == "Крепкие детали" || it == "Мелкие детали" }
        }
        assertEquals(listOf("Мелкие детали", "Крепкие детали"), order())

        views(screen.requireView()).filterIsInstance<FilterSecondControlItemView>().first()
            .findViewById<View>(R.id.ivSort).performClick()
        StartApp.settle(1000)
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SortReviewsBottomSheet>().single()
        val byRating = activity.getString(R.string.all_review_bottom_sheet_rating_desc)
        views(sheet.requireDialog().window!!.decorView).filterIsInstance<RadioItemView>().first { byRating in StartApp.texts(it) }.performClick()
        StartApp.settle(3000)

        assertEquals(listOf("Крепкие детали", "Мелкие детали"), order())
    }

    private fun post(json: String) = assertTrue(OkHttpClient().newCall(
        Request.Builder().url("${(activity.application as HostApp).backend.url}/v2/reviews/new/")
            .header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-reviews")
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.isSuccessful })

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
}
