package ru.melvilor.dmbonus.ui.recyclercontainer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ui.NestedRecyclerHelper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem.LayoutType
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem.State
import ru.melvilor.dmbonus.ui.utils.prefetch.ViewPoolProvider
import ru.melvilor.dmbonus.uikit.base.recycler.getAttachListeners
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.resolve

/** A list inside a list: lays out its [State]'s items as the state says and keeps its scroll. */
class RecyclerContainerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), RecyclerContainerItem.View {

    var state: State? = null
        private set
    val recycler: RecyclerView
    private val recyclerAdapter = RecyclerAdapter()
    private val nestedRecyclerHelper: NestedRecyclerHelper
    private val defaultItemAnimator: RecyclerView.ItemAnimator?
    private val snapHelper = PagerSnapHelper()
    private var boundLayoutType: LayoutType? = null
    private val defaultLayoutParams by lazy { DefaultViewModifierParams() }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_conteiner_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recycler = view.findViewById(R.id.recycler_container_recycler)
        defaultItemAnimator = recycler.itemAnimator
        recycler.adapter = recyclerAdapter
        recycler.isNestedScrollingEnabled = false
        nestedRecyclerHelper = NestedRecyclerHelper(recycler)
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) savePosition()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val current = state ?: return
                if (dx != 0) current.horizontalScrollAction?.invoke()
                (recycler.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    ?.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { current.rangeCallback?.invoke(it) }
            }
        })
    }

    override fun bindState(state: State) {
        savePosition()
        this.state = state
        if (boundLayoutType != state.layoutType || recycler.layoutManager == null) {
            recycler.layoutManager = createLayoutManager(state)
            boundLayoutType = state.layoutType
        }
        (recycler.layoutManager as? GridLayoutManager)?.let { grid ->
            state.gridLMSpansSizeLookup?.let { grid.spanSizeLookup = it }
        }
        (recycler.layoutManager as? LinearLayoutManager)?.recycleChildrenOnDetach = state.isRecycleChildrenOnDetach
        state.sharedViewPoolKey?.let { key ->
            val pool = ViewPoolProvider.get(key) ?: recycler.recycledViewPool.also { ViewPoolProvider.register(key, it) }
            recycler.setRecycledViewPool(pool)
        }
        snapHelper.attachToRecyclerView(if (state.allowSnap && state.layoutType.isHorizontal()) recycler else null)
        if (!state.animateItems) recycler.itemAnimator = null
        else if (recycler.itemAnimator == null) recycler.itemAnimator = defaultItemAnimator

        recycler.setPaddingRect(state.dmPadding)
        setMarginRect(state.dmMargin)
        recycler.clipToPadding = false
        setBackgroundColor(state.containerBackgroundColor.getColor(context))
        when {
            state.backgroundDrawableResId != null ->
                recycler.background = ContextCompat.getDrawable(context, state.backgroundDrawableResId)
            state.backgroundColor != null -> recycler.setBackgroundColor(state.backgroundColor.getColor(context))
            else -> recycler.background = null
        }
        recycler.outlineProvider = state.outlineProvider
        recycler.clipToOutline = state.outlineProvider != null
        state.outOfParentBounds?.let { bounds ->
            recycler.layoutParams = recycler.layoutParams.apply { width = bounds.width }
            clipChildren = false
        }
        state.modifier?.resolve(this, defaultLayoutParams)

        for (index in recycler.itemDecorationCount - 1 downTo 0) recycler.removeItemDecorationAt(index)
        state.recyclerItemDecorations.forEach { recycler.addItemDecoration(it) }
        (state.layoutType as? LayoutType.Linear)?.takeIf { state.defaultDecoration && it.defaultDecoration }
            ?.decorations?.forEach { recycler.addItemDecoration(it) }

        recyclerAdapter.setAttachListeners(state.attachItemViewToWindowCallback?.getAttachListeners(state.recyclerState))
        recyclerAdapter.setInfinityCallbacks(state.loadMoreListener?.let { loadMore ->
            object : RecyclerAdapter.OperationsCallBack {
                override fun loadRange(curPage: Int) = loadMore(curPage)
            }
        })
        when {
            state.infinityRecyclerState != null -> recyclerAdapter.bindState(state.infinityRecyclerState)
            state.recyclerState != null -> recyclerAdapter.bindState(state.recyclerState)
        }

        val keeper = state.scrollKeeper
        val layoutManager = recycler.layoutManager
        when {
            state.scrollToPosition != null -> layoutManager?.scrollToPosition(state.scrollToPosition)
            keeper.pos != null && layoutManager is LinearLayoutManager ->
                layoutManager.scrollToPositionWithOffset(keeper.pos ?: 0, keeper.offset ?: 0)
            keeper.pos != null -> layoutManager?.scrollToPosition(keeper.pos ?: 0)
        }
        state.onView?.invoke()
    }

    private fun createLayoutManager(state: State): RecyclerView.LayoutManager = when (val type = state.layoutType) {
        is LayoutType.Linear -> LinearLayoutManager(context, type.orientation, false)
        is LayoutType.Grid -> GridLayoutManager(context, type.spansCount, type.orientation, false)
        is LayoutType.Staggered -> StaggeredGridLayoutManager(type.spansCount, RecyclerView.VERTICAL)
        LayoutType.Flex -> FlexboxLayoutManager(context)
    }

    private fun LayoutType.isHorizontal() = when (this) {
        is LayoutType.Linear -> orientation == RecyclerView.HORIZONTAL
        is LayoutType.Grid -> orientation == RecyclerView.HORIZONTAL
        else -> false
    }

    /** Keeps the first visible item and its offset in the state's [ScrollKeeper]. */
    private fun savePosition() {
        val keeper = state?.scrollKeeper ?: return
        val layoutManager = recycler.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION } ?: return
        val view = layoutManager.findViewByPosition(first) ?: return
        keeper.pos = first
        keeper.offset = if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
            view.left - recycler.paddingLeft
        } else {
            view.top - recycler.paddingTop
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        nestedRecyclerHelper.onDispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        savePosition()
        super.onDetachedFromWindow()
    }
}
