/*
 * Checks under Robolectric that a RecyclerAdapter, with the registry's binders set to
 * RecyclerBinderImpl, turns an ImageItemWithAds state and a TextItem state into an
 * ImageItemWithAdsView and a TextItemView. The registry is set before the adapter is built and
 * bound. The list is then measured, laid out by hand and the looper drained before its children
 * are checked.
 */
package ru.melvilor.dmbonus.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerBinderRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.image.ImageItemWithAdsView
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.text.TextItemView
import ru.melvilor.dmbonus.uikit.ImageValue

/** The ui package's binder gives the main page's banner and text items their views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiRecyclerBinderTest {

    @Test
    fun bannerWithAdsLabelAndTextItemAreLaidOutByTheUiBinder() {
        // The registry is a global, mutable list, so it is replaced before bindState to make every
        // binder lookup for these states see RecyclerBinderImpl.
        RecyclerBinderRegistry.binders = mutableListOf(RecyclerBinderImpl::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
        val adapter = RecyclerAdapter()
        recycler.adapter = adapter

        adapter.bindState(
            listOf(
                ImageItemWithAds.State(ImageItem.State(id = "slot", icon = ImageValue.Res(R.drawable.photos_empty)), adsState = null),
                TextItem.State(id = "title", text = "Акции недели"),
            )
        )
        // An exact 480 by 800 px measure and layout gives the list a fixed size, so both rows fit
        // and become children.
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
        )
        recycler.layout(0, 0, 480, 800)
        // Drains pending main-looper work before the children are counted.
        shadowOf(Looper.getMainLooper()).idle()

        // Two states give two children, in the order they were bound: the banner first, the text
        // second.
        assertEquals(2, recycler.childCount)
        assertTrue(recycler.getChildAt(0) is ImageItemWithAdsView)
        assertTrue(recycler.getChildAt(1) is TextItemView)
    }
}
