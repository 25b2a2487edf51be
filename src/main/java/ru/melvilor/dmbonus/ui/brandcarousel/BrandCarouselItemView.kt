/*
 * Shows a BrandCarouselItem.State as a horizontal list inside a FrameLayout and keeps its scroll
 * position across rebinds. The init block sets up the layout manager, adapter, scroll listener and
 * touch helper once. bindState applies padding, colour, decorations and items, then restores the
 * position held in the state's ScrollKeeper. That position is written back when scrolling settles
 * and on detach, so the same State object carries it to the next bind.
 */
package ru.melvilor.dmbonus.ui.brandcarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.NestedRecyclerHelper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.base.recycler.getAttachListeners

class BrandCarouselItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BrandCarouselItem.View, IdProvider
{
    // Holds the last bound State and stays null until the first bind. While it is null,
    // savePosition has nowhere to write and does nothing.
    var state: BrandCarouselItem.State? = null
    val recycler: RecyclerView
    
    private var llm: LinearLayoutManager? = null
    private val recyclerPagedAdapter: RecyclerAdapter
    private val nestedRecyclerHelper: NestedRecyclerHelper
    // Captured after change animations are turned off, so the same animator can be put back when
    // animateItems becomes true again.
    private val defaultItemAnimator: RecyclerView.ItemAnimator?
    
    init
    {
        val view = LayoutInflater.from(context).inflate(R.layout.brand_carousel_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        recycler = view.findViewById(R.id.brand_carousel_recycler)
        llm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.layoutManager = llm
        recyclerPagedAdapter = RecyclerAdapter()
        (recycler.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        defaultItemAnimator = recycler.itemAnimator
        nestedRecyclerHelper = NestedRecyclerHelper(recycler)
        recycler.isNestedScrollingEnabled = false
        recycler.adapter = recyclerPagedAdapter

        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener()
        {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
            {
                super.onScrollStateChanged(recyclerView, newState)
                // Saving only at idle records where the list came to rest, not every intermediate
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    savePosition()
                }
            }
        })
    }
    
    // Stores the first visible position and its offset so the scroll can be restored on rebind
    private fun savePosition()
    {
        val firstVisible = llm?.findFirstVisibleItemPosition()
        val firstVisibleView = if (firstVisible != null) llm?.findViewByPosition(firstVisible) else null
        // The offset is measured from the padded start edge. For example, a first view at x = -40
        // with paddingLeft 16 gives -56. With no visible view, the offset falls back to 0.
        val scrollX = firstVisibleView?.x?.toInt().orZeroInt() - ((firstVisibleView?.parent as? ViewGroup)?.paddingLeft ?: 0)
        state?.scrollKeeper?.pos = firstVisible
        state?.scrollKeeper?.offset = scrollX
    }
    
    override fun bindState(state: BrandCarouselItem.State)
    {
        this.state = state
        recycler.setPaddingOrSkip(state.dmPadding)
        if (state.backgroundColor != null)
        {
            setBackgroundColor(ContextCompat.getColor(context, state.backgroundColor))
        }
        // The listeners are built from the new item list. With no callback, null is passed to the
        // adapter.
        recyclerPagedAdapter.setAttachListeners(state.attachItemViewToWindowCallback?.getAttachListeners(state.recyclerState))
        // Removing from the last index down keeps the remaining indices valid. Clearing first
        // stops the same decorations from piling up on every rebind.
        for (i in recycler.itemDecorationCount-1 downTo 0)
        {
            recycler.removeItemDecorationAt(i)
        }
        state.recyclerItemDecorations.forEach { recycler.addItemDecoration(it) }
        // With a null item list, the previous items, scroll position and animator setting stay as
        // they were.
        if (state.recyclerState != null) {
            recyclerPagedAdapter.bindState(state.recyclerState!!)
            val pos = state.scrollKeeper.pos
            val offset = state.scrollKeeper.offset

            // Restores the position only when both values were saved and the position fits the
            // newly bound list. For example, a saved pos 5 is skipped when only 3 items are bound.
            if (pos != null && offset != null && pos < recycler.adapter?.itemCount.orZeroInt())
            {
                llm?.scrollToPositionWithOffset(pos, offset)
            }
    
            // A null animator turns item animations off. When they are wanted again, the default
            // captured in init is restored, but only if it had been removed.
            if (!state.animateItems) recycler.itemAnimator = null
            else if (recycler.itemAnimator == null) recycler.itemAnimator = defaultItemAnimator
        }
    }
    
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean
    {
        nestedRecyclerHelper.onDispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
    
    override fun onDetachedFromWindow()
    {
        // Saving here keeps the position when the view leaves the window before the list has
        // settled.
        savePosition()
        super.onDetachedFromWindow()
    }

    // Fixed fallback id, returned before any state has been bound.
    override fun provideId() = state?.provideId() ?: "filtersSecondFastContainer"
}
