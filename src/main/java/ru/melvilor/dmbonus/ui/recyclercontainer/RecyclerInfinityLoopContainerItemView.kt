/*
 * Shows a State's items in a horizontal strip that repeats them endlessly through
 * InfinityLoopRecyclerAdapter, with snapping and touch events passed to NestedRecyclerHelper.
 * bindState applies the layout manager, padding, background, decorations and items. It then
 * scrolls to the middle of the virtual range, or to the position saved in the state's ScrollKeeper
 * when that position is non-zero and in range. savePosition writes the first visible position and
 * its offset back into that keeper when scrolling stops and on detach, so a later bind can resume
 * there. As the adapter's OperationsCallBack, the view forwards loadRange pages to rangeCallback
 * when one is set.
 */
package ru.melvilor.dmbonus.ui.recyclercontainer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.SnapHelper
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ui.NestedRecyclerHelper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerStoresSnapHelper
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItem.State
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

class RecyclerInfinityLoopContainerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), RecyclerInfinityLoopContainerItem.View, RecyclerAdapter.OperationsCallBack {

    private var rangeCallback: ((Int) -> Unit)? = null
    /**
     * Текущее состояние [RecyclerInfinityLoopContainerItem.View]. Доступно после первого [bindState]
     */
    var state: State? = null
    private val recyclerPagedAdapter = InfinityLoopRecyclerAdapter(infinityCallbacks = this)
    val recycler: RecyclerView
    private val nestedRecyclerHelper: NestedRecyclerHelper
    /**
     * Captured after change animations are switched off, so restoring this animator in bindState
     * keeps that setting.
     */
    private val defaultItemAnimator: RecyclerView.ItemAnimator?
    private val snapHelper: SnapHelper

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_conteiner_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recycler = view.findViewById(R.id.recycler_container_recycler)
        (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        defaultItemAnimator = recycler.itemAnimator
        nestedRecyclerHelper = NestedRecyclerHelper(recycler)
        recycler.isNestedScrollingEnabled = false
        recycler.adapter = recyclerPagedAdapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Saving only at idle stores where a fling ends, not each frame along the way.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    savePosition()
                }
            }
        })

        snapHelper = RecyclerStoresSnapHelper()
        snapHelper.attachToRecyclerView(recycler)
    }

    // Ближайшая к середине m позиция, кратная n
    private fun findClosestMiddlePosition(m: Int, n: Int): Int {
        // For m = 2147483647 and n = 5: 2147483647 / 2 = 1073741823, / 5 = 214748364, * 5 =
        // 1073741820. That multiple of n maps to item 0, and the user can scroll a long way in
        // either direction; n == 0 avoids dividing by zero.
        return if (n == 0) 0 else m / 2 / n * n
    }

    /**
     * Сохраняет позицию и значение прокрутки для последующего восстановления
     * Вызывается в [onDetachedFromWindow] и при остановке прокрутки
     */
    private fun savePosition() {
        val first = (recycler.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
        var view: View? = null
        if (first != null) {
            view = (recycler.layoutManager as LinearLayoutManager?)?.findViewByPosition(first)
        }
        // With no layout manager or visible view, pos stays null and the offset works out to 0.
        val left = view?.left ?: 0
        val padding = view?.let {
            val parent = it.parent
            (parent as? ViewGroup)
        }?.paddingLeft ?: 0
        state?.scrollKeeper?.let {
            it.pos = first
            // The offset is measured from the parent's left padding: a left of 10 with padding 16
            // gives -6, a child partly hidden under the padding.
            val offset = left - padding
            it.offset = offset
        }
    }

    override fun bindState(state: State) {
        this.state = state
        // A new layout manager on each bind drops any earlier scroll position before the scrolls
        // below apply.
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.setPaddingOrSkip(state.dmPadding)
        state.backgroundColor?.let { recycler.setBackgroundColor(it) } ?: recycler.setBackground(null)
        // Removing from the last index down keeps the remaining indices valid while decorations
        // are taken out.
        for (index in recycler.itemDecorationCount - 1 downTo 0) {
            recycler.removeItemDecorationAt(index)
        }
        state.recyclerItemDecorations.forEach { recycler.addItemDecoration(it) }
        // Items are bound before the middle scroll so that itemCount is already Int.MAX_VALUE and
        // the real count is non-zero. A saved pos of 0 counts as no saved position, and a pos at
        // or past itemCount is ignored.
        state.recyclerState?.let { recyclerPagedAdapter.bindState(InfinityState(it, 0, true)) }
        (recycler.layoutManager as LinearLayoutManager).scrollToPosition(findClosestMiddlePosition(recyclerPagedAdapter.itemCount, recyclerPagedAdapter.getAdapterItemCount()))

        (state.scrollKeeper.pos ?: 0).takeIf { it != 0 }?.takeIf { it < (recycler.adapter?.itemCount ?: 0) }?.let {
            (recycler.layoutManager as LinearLayoutManager).scrollToPosition(it)
        }

        // An animator removed by an earlier bind is put back when animations are wanted again.
        if (!state.shouldAnimateItems) recycler.itemAnimator = null
        else if (recycler.itemAnimator == null) recycler.itemAnimator = defaultItemAnimator
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The helper sees each event before normal dispatch to the children.
        nestedRecyclerHelper.onDispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun loadRange(curPage: Int) {
        rangeCallback?.invoke(curPage)
    }

    override fun onDetachedFromWindow() {
        // Saved before super while the layout manager still holds its laid-out views.
        savePosition()
        super.onDetachedFromWindow()
    }
}
