/*
 * Hosts a full-size horizontal ViewPager2 that is fed by one RecyclerAdapter. It applies a
 * PagerContainer.State in a fixed order: pages, then the listener, then the current page. Because
 * the listener is in place before selection, a page change caused by this bind already reaches the
 * new state's onPageSelected. The single page callback is unregistered on detach, and the next
 * bind registers a fresh one.
 */
package ru.melvilor.dmbonus.uidemo.ui.pager

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.melvilor.recycli.adapters.RecyclerAdapter

class PagerContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
        PagerContainer.View {

    /**
     * Assigned once in init; outside code can read it but cannot replace it.
     */
    var pager: ViewPager2? = null
        private set

    private var recyclerAdapter: RecyclerAdapter = RecyclerAdapter()

    private var pageSelector: ViewPager2.OnPageChangeCallback? = null

    private var boundState: PagerContainer.State? = null

    init {
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        )

        pager = ViewPager2(context).apply {
            layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            )
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = recyclerAdapter
            // Keeps one page on each side of the current page laid out.
            offscreenPageLimit = 1
        }
        addView(pager)
    }

    private fun bindPages(state: PagerContainer.State) {
        recyclerAdapter.bindState(state.pages)
    }

    private fun bindListener(state: PagerContainer.State) {
        // Registered once per attachment. Later binds reuse this callback, which invokes the
        // onPageSelected of the most recently bound state.
        boundState = state
        if (pageSelector == null) {
            pageSelector = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    boundState?.onPageSelected?.invoke(position)
                }
            }
            pager?.registerOnPageChangeCallback(pageSelector!!)
        }
    }

    private fun bindSelected(state: PagerContainer.State) {
        // ViewPager2 clamps the index to the adapter's range and ignores the call when the adapter
        // is empty; reselecting the current page while idle fires no callback.
        pager?.setCurrentItem(state.selectedPage, state.smoothScroll)
    }

    override fun bindState(state: PagerContainer.State) {
        bindPages(state)
        bindListener(state)
        bindSelected(state)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering here keeps the pager from holding the callback after the view leaves the
        // window.
        pageSelector?.let { pager?.unregisterOnPageChangeCallback(it) }
        // Nulling lets the next bindListener register again; until that bind, page changes after
        // reattachment report nothing.
        pageSelector = null
    }

}
