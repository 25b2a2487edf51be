/*
 * Robolectric tests of RecyclerAdapter with a test binder: a list of two item kinds is bound, then
 * re-bound with ids reordered, one item dropped and one text changed, and an infinite scroll state
 * adds a bottom loading item and asks for pages through the callback.
 */
package com.melvilor.recycli.adapters

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecyclerAdapterTest {

    /**
     * The ids returned here are what the adapter matches items by when a new list is bound.
     */
    data class TextState(val id: String, val text: String) : RecyclerItem {
        override fun provideId() = id
    }

    data class DividerState(val id: String) : RecyclerItem {
        override fun provideId() = id
    }

    class TestBinder : RecyclerBinder {
        /**
         * Keys are the item class's canonical name plus "#default"; these items get view types 0
         * and 1 only when the adapter passes exactly this form, and any other key yields -1.
         */
        override val stateToIndexMap = hashMapOf(
            "${TextState::class.java.canonicalName}#default" to 0,
            "${DividerState::class.java.canonicalName}#default" to 1,
        )

        override fun getItemViewType(recyclerItemState: String) = stateToIndexMap[recyclerItemState] ?: -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Type 0 gets a TextView; any other type, -1 included, gets a plain view with minimum
            // height 2, so it still takes space in the layout.
            val view = if (viewType == 0) TextView(parent.context) else View(parent.context).apply { minimumHeight = 2 }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
            // Divider items have nothing to bind.
            if (item is TextState) (holder.itemView as TextView).text = item.text
        }
    }

    private lateinit var recycler: RecyclerView

    @Before
    fun setUp() {
        // The registry's binder list is replaced by TestBinder alone, so the adapters in these
        // tests resolve items through it.
        RecyclerBinderRegistry.binders = mutableListOf(TestBinder::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
    }

    /**
     * Measures and lays the recycler out at 480×800 px and runs the main looper's queued work, so
     * the children reflect the latest bindState before the asserts.
     */
    private fun layOut() {
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
        )
        recycler.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Throws ClassCastException when the child at that index is not a TextView.
     */
    private fun textAt(index: Int) = (recycler.getChildAt(index) as TextView).text.toString()

    @Test
    fun bindsItemsOfTwoKindsThroughTheirBinderAndDiffsThemById() {
        val adapter = RecyclerAdapter()
        recycler.adapter = adapter
        adapter.bindState(listOf(TextState("a", "Корм"), DividerState("d"), TextState("b", "Игрушки")))
        layOut()

        assertEquals(3, recycler.childCount)
        assertEquals("Корм", textAt(0))
        assertTrue(recycler.getChildAt(1) !is TextView)
        assertEquals("Игрушки", textAt(2))

        // The new list puts b before a, changes b's text and drops d: the children drop from 3 to
        // 2, in the new order and with the new text.
        adapter.bindState(listOf(TextState("b", "Игрушки -10%"), TextState("a", "Корм")))
        layOut()

        assertEquals(2, recycler.childCount)
        assertEquals("Игрушки -10%", textAt(0))
        assertEquals("Корм", textAt(1))
    }

    @Test
    fun showsThePagingStateAtTheEndAndAsksForTheNextPage() {
        val requested = mutableListOf<Int>()
        val adapter = RecyclerAdapter(
            infinityCallbacks = object : RecyclerAdapter.OperationsCallBack {
                override fun loadRange(curPage: Int) {
                    requested += curPage
                }
            },
            bottomLoading = SimpleBottomLoading(),
        )
        recycler.adapter = adapter
        val items = listOf(TextState("a", "Корм"), TextState("b", "Игрушки"))

        // Loading page 1 with no items: the only item is the bottom loader, not in error, and no
        // page is requested yet.
        adapter.bindState(InfinityState(page = 1, status = InfinityState.Status.LOADING))
        layOut()
        assertEquals(1, adapter.itemCount)
        assertEquals(false, (adapter.items.last() as SimpleBottomLoading.State).isError)
        assertEquals(emptyList<Int>(), requested)

        // Idle on page 1 with two items: a count of 2 means no footer item, and the adapter asks
        // for page 2.
        adapter.bindState(InfinityState(items, page = 1, status = InfinityState.Status.IDLE))
        layOut()
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf(2), requested)

        // An error on page 2 shows the footer in error state; binding it adds no request, and only
        // onRetry asks for page 2 again.
        adapter.bindState(InfinityState(items, page = 2, status = InfinityState.Status.ERROR))
        layOut()
        val error = adapter.items.last() as SimpleBottomLoading.State
        assertTrue(error.isError)
        error.onRetry()
        assertEquals(listOf(2, 2), requested)

        // With isLastPage set and a third item, no further page is requested: the list stays [2,
        // 2].
        adapter.bindState(InfinityState(items + TextState("c", "Лакомства"), page = 2, isLastPage = true))
        layOut()
        assertEquals(listOf(2, 2), requested)
    }
}
