package ru.melvilor.dmbonus.gallerypage

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/**
 * On the card of the stand-in's goods 1005 (three pictures), a tap on its second picture opens the
 * gallery with one page per picture, on the picture tapped.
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
}
