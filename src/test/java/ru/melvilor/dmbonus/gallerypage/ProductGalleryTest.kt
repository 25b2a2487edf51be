package ru.melvilor.dmbonus.gallerypage

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.gallerypage.page.videoPlayer.VideoPlayerFragment
import ru.melvilor.dmbonus.gallerypage.page.youtube.YouTubeFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.R

/**
 * On the card of the stand-in's goods 1005 (three pictures), a tap on its second picture opens the
 * gallery with one page per picture, on the picture tapped. On the card of goods 1007 (a YouTube video and a
 * video file), a tap on the first video opens the gallery on its YouTube page; the next page plays the file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ProductGalleryTest {

    @Test
    fun tappingTheProductsPictureOpensTheGalleryOnIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        StartApp.settle()

        // The card's carousel holds a copy of the last picture before the first: page 2 is the second picture.
        val carousel = activity.findViewById<ViewPager2>(R.id.gallery_item_view_pager)
        carousel.setCurrentItem(2, false)
        StartApp.settle(500)
        val page = (carousel.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
        val image = page.findViewById<View>(R.id.image)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            image.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()

        val gallery = activity.findViewById<ViewPager2>(R.id.gallery_viewpager)
        assertNotNull(gallery)
        assertEquals(3, gallery.adapter?.itemCount)
        assertEquals(1, gallery.currentItem)
    }

    @Test
    fun tappingTheProductsVideoOpensTheGalleryOnItsPlayer() {
        // The device has a WebView, which the YouTube page plays in.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1007/")).setup().get()
        StartApp.settle()

        // As with pictures, page 1 of the card's carousel is the first video.
        val carousel = activity.findViewById<ViewPager2>(R.id.gallery_item_view_pager)
        carousel.setCurrentItem(1, false)
        StartApp.settle(500)
        (carousel.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        StartApp.settle()

        val gallery = activity.findViewById<ViewPager2>(R.id.gallery_viewpager)
        assertEquals(2, gallery.adapter?.itemCount)
        assertEquals(0, gallery.currentItem)
        assertTrue(fragments(activity.supportFragmentManager.fragments).any { it is YouTubeFragment && it.isResumed })
        gallery.currentItem = 1
        StartApp.settle()
        assertTrue(fragments(activity.supportFragmentManager.fragments).any { it is VideoPlayerFragment && it.isResumed })
    }

    @Test
    fun returningToTheAppLeavesTheYouTubeVideoPaused() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1007/")).setup()
        val activity = controller.get()
        StartApp.settle()
        val carousel = activity.findViewById<ViewPager2>(R.id.gallery_item_view_pager)
        carousel.setCurrentItem(1, false)
        StartApp.settle(500)
        (carousel.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        StartApp.settle()

        // The network comes up, so the player's page loads; its script then reports the player ready.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork) }
        StartApp.settle(500)
        val player = views(fragments(activity.supportFragmentManager.fragments).first { it is YouTubeFragment }.requireView()).filterIsInstance<WebView>().single()
        (shadowOf(player).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge).run { sendYouTubeIFrameAPIReady(); sendReady() }
        StartApp.settle(500)
        assertTrue(shadowOf(player).lastLoadedUrl.matches(Regex("""javascript:(load|cue)Video\('yt-1007',0\.0\)""")))

        // Leaving the app pauses the video; coming back does not load it again.
        controller.pause().resume()
        StartApp.settle(500)
        assertEquals("javascript:pauseVideo()", shadowOf(player).lastLoadedUrl)
    }
}
