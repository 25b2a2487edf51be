/*
 * Posts two reviews for product p-1 straight to the backend over HTTP, one with two image URLs and
 * one without. It then opens the product's reviews through ReviewsNavigatorImpl and checks the
 * photo gallery and the media viewer. post sends raw JSON with the s-gallery session cookie,
 * registered for u-1 beforehand, and asserts that each request succeeded. The gallery must show
 * one cell per image, and a tap on the second opens the viewer there.
 */
package ru.melvilor.dmbonus.reviews

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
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
import ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.ReviewsPhotoGalleryFragment
import ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItemView
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/** The product page's reviews photos (the reviews navigator's openProductReviews, as its reviews block calls it) show the photos of the reviews the stand-in holds, one cell each; a review without photos adds none. A tapped photo opens the media viewer on it, with its review. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ReviewsGalleryTest {

    /**
     * Built once per test instance with no link, because the reviews screens are opened through
     * the navigator.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun reviewPhotosShowInTheGallery() {
        val app = activity.application as HostApp
        // Must run before post, which authenticates with this session's cookie.
        app.backend.state.sessions["s-gallery"] = "u-1"
        // Both image URLs point at the backend's own /img/ paths.
        post("""{"productId":"p-1","data":{"rating":5,"text":"С фото","media":{"images":["${app.backend.url}/img/a.jpg","${app.backend.url}/img/b.jpg"]}}}""")
        // This review has no media field at all, so it contributes no gallery cells.
        post("""{"productId":"p-1","data":{"rating":4,"text":"Без фото"}}""")
        // Lets pending app work settle before navigating.
        StartApp.settle(1000)

        val c = app.generatedComponent() as AppComponentImpl
        // Opens p-1's reviews the way the product page's reviews block does.
        ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()).openProductReviews("p-1")
        StartApp.settle(3000)

        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReviewsPhotoGalleryFragment>().single { it.isResumed }
        val cells = views(screen.requireView()).filterIsInstance<ReviewsMediaGalleryItemView>()
        // Two cells: two images from the first review and none from the second.
        assertEquals(2, cells.size)

        // The second photo opens the viewer on it: "2 из 2", each page with the review's rating and text.
        cells[1].performClick()
        // Gives the viewer time to open and fill its pager.
        StartApp.settle(3000)
        val viewer = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReviewsMediaFragment>().single { it.isResumed }
        val root = viewer.requireView()
        // The pager holds one page per photo.
        val pager = root.findViewById<ViewPager>(R.id.fragment_reviews_photo_pager)
        assertEquals(2, pager.adapter?.count)
        // currentItem is zero-based, so 1 is the tapped second cell, which the counter shows as 2
        // of 2.
        assertEquals(1, pager.currentItem)
        assertEquals("2 из 2", root.findViewById<TextView>(R.id.fragment_reviews_photo_counter).text.toString())
        // A ViewPager keeps pages beside the current one in the view tree, so only review texts
        // whose parent is shown are checked.
        val texts = views(root).filter { it.id == R.id.fragment_reviews_photo_item_review_text && (it.parent as View).isShown }
        assertTrue(texts.isNotEmpty())
        // Every shown page must carry the text of the review the photos came from.
        assertTrue(texts.all { (it as TextView).text.toString() == "С фото" })
    }

    /**
     * Fails the test at the call site when the backend answers with a non-2xx status, and use
     * closes the response.
     */
    private fun post(json: String) = assertTrue(OkHttpClient().newCall(
        Request.Builder().url("${(activity.application as HostApp).backend.url}/v2/reviews/new/")
            .header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-gallery")
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.isSuccessful })
}
