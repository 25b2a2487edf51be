/*
 * Exercises the all-reviews screen with reviews posted to the app's backend over HTTP: showing
 * them, opening a review's action sheet, sorting by rating, and carrying a useful mark back to the
 * product page. Each test registers session s-reviews for user u-1, posts reviews with that
 * session's cookie and opens the screen through the navigation provider's openAllReviews. It then
 * waits with settle or settleUntil before reading texts. Lists are scrolled to their last item so
 * that lower rows are bound before their texts are read. The useful-mark test runs under
 * ReviewReactionsHostApp, which turns its flag on before the host starts.
 */
package ru.melvilor.dmbonus.reviews

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.preference.PreferenceManager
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
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsFragment
import ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsBottomSheet
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth

/** The host with the reviews' "useful" mark (reviews without dislikes) on among the debug menu's local flag values, as a tester sets it. */
class ReviewReactionsHostApp : HostApp() {
    /**
     * The flag is written and committed before super.onCreate, so it is already stored when the
     * host's startup runs.
     */
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.ReviewsWithoutDislikes.key, true)
            .commit()
        super.onCreate()
    }
}

/** The product page's all-reviews action (the navigator call its reviews block makes) shows the product's reviews the stand-in holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class AllReviewsTest {

    /**
     * Built for each test instance; a method-level Config, as on the useful-mark test, sets the
     * application class before this runs.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun productReviewsShow() {
        val app = activity.application as HostApp
        app.backend.state.sessions["s-reviews"] = "u-1"
        // Posts the review as user u-1 through the backend's HTTP endpoint rather than through the
        // UI; use closes the response after reading its status.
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
        // The test waits longer here because the screen loads its reviews from the backend.
        StartApp.settle(3000)

        // fragments flattens the fragment tree, and single with isResumed fails if the screen is
        // missing or resumed more than once.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllReviewsFragment>().single { it.isResumed }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.all_reviews_recycler_view)
        // Scrolls to the last item so that the posted review's row is bound before its texts are
        // read.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartApp.settle(500)
        val texts = StartApp.texts(screen.requireView())
        assertTrue(texts.toString(), texts.any { "Крепкие детали" in it })
    }

    /** A review's "more" action on the all-reviews screen opens the review's action sheet, with the report action for another's review. */
    @Test
    fun moreActionOpensReviewSheet() {
        val app = activity.application as HostApp
        app.backend.state.sessions["s-reviews"] = "u-1"
        post("""{"productId":"p-1","data":{"rating":5,"text":"Крепкие детали"}}""")
        StartApp.settle(1000)
        (app.generatedComponent() as AppComponentImpl).navigationProvider.get()
            .openAllReviews(null, null, "p-1", null, null, "p-1", null, Analytics.ReviewsSource.OTHER.value)
        StartApp.settle(3000)
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllReviewsFragment>().single { it.isResumed }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.all_reviews_recycler_view)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Waits for the action container to be visible instead of waiting a fixed time.
        StartApp.settleUntil { views(screen.requireView()).any { it.id == R.id.new_review_action_click_container && it.isShown } }

        views(screen.requireView()).first { it.id == R.id.new_review_action_click_container && it.isShown }.performClick()
        StartApp.settle(2000)

        // The sheet is matched by its class's simple name, and single fails if none or several are
        // open.
        val sheet = fragments(activity.supportFragmentManager.fragments).single { it.javaClass.simpleName == "AllReviewsBottomSheet" }
        assertTrue(sheet.requireView().findViewById<View>(R.id.all_reviews_bottom_sheet_open_report_review).isShown)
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
        // Scrolls to the end, settles and keeps only the texts equal to the two review texts, in
        // the order they are found, so the result shows how the list is sorted.
        fun order(): List<String> {
            val list = screen.requireView().findViewById<RecyclerView>(R.id.all_reviews_recycler_view)
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            StartApp.settle(500)
            return StartApp.texts(screen.requireView()).filter { it == "Крепкие детали" || it == "Мелкие детали" }
        }
        // Before sorting, the review posted second comes first.
        assertEquals(listOf("Мелкие детали", "Крепкие детали"), order())

        views(screen.requireView()).filterIsInstance<FilterSecondControlItemView>().first()
            .findViewById<View>(R.id.ivSort).performClick()
        StartApp.passTapDebounce()
        // Waits until the sort sheet's dialog window holds the rating option; single fails while
        // no sort sheet, or more than one, is open.
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<SortReviewsBottomSheet>().single().requireDialog().window!!.decorView).filterIsInstance<RadioItemView>().any { activity.getString(R.string.all_review_bottom_sheet_rating_desc) in StartApp.texts(it) } }
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SortReviewsBottomSheet>().single()
        val byRating = activity.getString(R.string.all_review_bottom_sheet_rating_desc)
        views(sheet.requireDialog().window!!.decorView).filterIsInstance<RadioItemView>().first { byRating in StartApp.texts(it) }.performClick()
        // The reload is awaited by the order itself changing; the condition calls order, which
        // scrolls and reads the texts again.
        StartApp.settleUntil { order() == listOf("Крепкие детали", "Мелкие детали") }

        assertEquals(listOf("Крепкие детали", "Мелкие детали"), order())
    }

    /** A review marked useful on the all-reviews screen shows its new count in the product page's reviews block behind it. */
    @Test
    @Config(application = ReviewReactionsHostApp::class)
    fun usefulMarkReachesTheProductPage() {
        // signIn runs in addition to session s-reviews, which is registered on the next line and
        // used only for posting.
        signIn(activity)
        (activity.application as HostApp).backend.state.sessions["s-reviews"] = "u-1"
        // The review is for product 1005, the product whose page the next intent opens.
        post("""{"productId":"1005","data":{"rating":5,"text":"Крепкая когтеточка"}}""")
        // newIntent delivers the link to the running activity, which opens the product page.
        controller.newIntent(StartApp.intent("https://petstore.example/product/index/id/1005/"))
        StartApp.settle(3000)
        val useful = activity.getString(R.string.new_reviews_reaction_button_title)
        // With no marks yet, the button's text is the title alone; first picks the text that
        // starts with the title.
        assertEquals(useful, productPageUsefulButton()?.let { StartApp.texts(it).first { text -> text.startsWith(useful) } })

        (activity.application as HostApp).generatedComponent().let { it as AppComponentImpl }.navigationProvider.get()
            .openAllReviews(null, null, "1005", null, null, "1005", null, Analytics.ReviewsSource.OTHER.value)
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllReviewsFragment>().single { it.isResumed }.requireView()).filterIsInstance<ButtonItemView>().any { it.isShown && useful in StartApp.texts(it) } }
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllReviewsFragment>().single { it.isResumed }
        tap(views(screen.requireView()).filterIsInstance<ButtonItemView>().first { it.isShown && useful in StartApp.texts(it) })
        // tap already settles for 2000 ms, so back is pressed only after the mark has been
        // handled.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settleUntil { productPageUsefulButton()?.let { StartApp.texts(it).first { text -> text.startsWith(useful) } } == "$useful  \u00b7  1" }

        assertEquals("$useful  \u00b7  1", productPageUsefulButton()?.let { StartApp.texts(it).first { text -> text.startsWith(useful) } })
    }

    /** The product page's review row's "useful" button, scrolled to. */
    private fun productPageUsefulButton(): ButtonItemView? {
        val list = activity.findViewById<RecyclerView>(R.id.product_page_new_recycler)
        val title = activity.getString(R.string.new_reviews_reaction_button_title)
        // Scrolls to each position in turn and settles for 300 ms, because only rows that are
        // bound exist as views. It returns the first button whose text starts with the title, or
        // null after the last item.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            StartApp.settle(300)
            views(list).filterIsInstance<ButtonItemView>().firstOrNull { StartApp.texts(it).any { text -> text.startsWith(title) } }?.let { return it }
        }
        return null
    }

    /**
     * Sends down and then up 10 ms apart to the button's first child rather than to the button
     * itself, then settles for 2000 ms so callers do not have to.
     */
    private fun tap(button: ButtonItemView) {
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    /**
     * Posts a review JSON as session s-reviews and asserts a successful response; the session must
     * already be registered in the backend, as each test does first.
     */
    private fun post(json: String) = assertTrue(OkHttpClient().newCall(
        Request.Builder().url("${(activity.application as HostApp).backend.url}/v2/reviews/new/")
            .header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-reviews")
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.isSuccessful })
}
