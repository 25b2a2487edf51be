/*
 * Reports which RecyclerView items have become visible enough while the list scrolls, handing each
 * chosen adapter position to an ItemVisibilityDispatcher that shares the external set and the tag
 * map. Each onScrolled call compares the current first and last visible positions with the stored
 * ones. A newly reached edge item is marked pending, and on a later scroll in the same direction
 * it is dispatched once its visible ratio reaches the threshold. A zero-delta call checks the
 * first item, the middle items and the last item in one pass, and for grids spanSizeLookup limits
 * edge dispatches to whole rows. ON_DESTROY clears the shared set and child listeners and drops
 * the RecyclerView.
 */
package ru.melvilor.dmbonus.utils.visibilityListener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.utils.visibilityListener.listeners.ChildVisibilityListener
import ru.melvilor.dmbonus.utils.visibilityListener.utils.IntArrayUtils
import ru.melvilor.dmbonus.utils.visibilityListener.utils.ItemVisibilityDispatcher
import ru.melvilor.dmbonus.utils.visibilityListener.utils.ViewVisibilityUtils
import ru.melvilor.dmbonus.utils.visibilityListener.utils.VisibilityChangeListener

/**
 * The init block only registers a child attach listener and a lifecycle observer; onScrolled runs
 * only if this instance is also added to the RecyclerView as a scroll listener.
 */
class ViewVisibilityListener(
    private var recyclerView: RecyclerView?,
    private val fullyVisibleOnly: Boolean = false,
    private val externalViewsSet: MutableSet<String>,
    private val lifecycle: Lifecycle? = null,
    private val visibilityCallback: VisibilityChangeListener? = null,
    changeCallback: ((String, String, ViewsAnalyticsData) -> Unit)? = null
) : RecyclerView.OnScrollListener(), LifecycleEventObserver {

    /**
     * Compared against ViewVisibilityUtils.visibleRatio; an edge item counts as seen at 60 or
     * more.
     */
    private val visibleThreshold = 60f
    private val delayMs = 0L

    /**
     * Null until the first onScrolled, which detects the grid once and caches spanCount and
     * spanSizeLookup; a layout manager swapped in later is not re-read.
     */
    private var isGridLayout: Boolean? = null
    private var spanCount: Int = -1
    private var spanSizeLookup: GridLayoutManager.SpanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
    private val lastScrollTime = System.currentTimeMillis()

    /**
     * The last recorded edges, -1 until a forward or backward scroll first stores them.
     */
    private var firstVisiblePosition: Int = -1
    private var lastVisiblePosition: Int = -1
    /**
     * Set when an edge moves. The item is dispatched on a later scroll in the same direction once
     * it is visible enough, then the flag is cleared.
     */
    private var firstItemPending = false
    private var lastItemPending = false

    private val tags = hashMapOf<String, Any>()
    private val childListeners = hashMapOf<String, ChildVisibilityListener>()
    /**
     * The dispatcher gets the same external set and tag map, so clearing externalViewsSet on
     * destroy also affects what it sees.
     */
    private val itemDispatcher = ItemVisibilityDispatcher(externalViewsSet, tags, changeCallback)

    init {
        recyclerView?.addOnChildAttachStateChangeListener(ChildAttachStateListener(this))
        lifecycle?.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                externalViewsSet.clear()
                childListeners.forEach { it.value.views.clear(); it.value.recyclerView = null }
                childListeners.clear()
                lifecycle?.removeObserver(this)
                recyclerView = null
            }
            else -> Unit
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // GridLayoutManager extends LinearLayoutManager, so grids pass this cast; any other layout
        // manager makes the call return at once.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (System.currentTimeMillis() - lastScrollTime < delayMs) return
        if (isGridLayout == null) {
            isGridLayout = recyclerView.layoutManager is GridLayoutManager
            if (isGridLayout == true) {
                val gridManager = recyclerView.layoutManager as GridLayoutManager
                spanCount = gridManager.spanCount
                spanSizeLookup = gridManager.spanSizeLookup
            }
        }

        val currentFirst = manager.findFirstVisibleItemPosition()
        val currentLast = manager.findLastVisibleItemPosition()
        val firstChanged = currentFirst != firstVisiblePosition
        val lastChanged = currentLast != lastVisiblePosition

        // Nothing to check when the edge item in the scroll direction is unchanged and not pending
        if ((lastChanged || (dx <= 0 && dy <= 0) || lastItemPending).not()) return
        if ((firstChanged || (dx >= 0 && dy >= 0) || firstItemPending).not()) return
        if (currentFirst > currentLast) return

        val visiblePositions = if (currentFirst == currentLast) {
            intArrayOf(currentFirst)
        } else {
            // An inclusive range, e.g. first 3 and last 6 give [3, 4, 5, 6].
            IntArray(currentLast + 1 - currentFirst) { currentFirst + it }
        }

        val orientation = manager.orientation

        // Nested child listeners are forwarded only vertical movement.
        if (dy != 0) {
            childListeners.forEach { (_, widget) ->
                widget.recyclerView?.also { widget.onScrolled(it, dx, dy) }
            }
        }

        when {
            dy > 0 || dx > 0 -> {
                if (lastItemPending) {
                    recyclerView.layoutManager?.findViewByPosition(currentLast)?.also { view ->
                        val visibleRatio = ViewVisibilityUtils.visibleRatio(view, orientation, false)
                        if (visibleRatio >= visibleThreshold || fullyVisibleOnly) {
                            lastItemPending = false
                            if (isGridLayout == true) {
                                notifyVisibleItems(manager, visiblePositions, lastVisible = true)
                            } else {
                                itemDispatcher.dispatch(currentLast, manager)
                            }
                        }
                    }
                }
                // The edge is recorded after the pending check, so an item that has just appeared
                // waits for the next scroll event before its ratio is tested.
                if (lastChanged) {
                    lastVisiblePosition = currentLast
                    lastItemPending = true
                }
                return
            }
            dy < 0 || dx < 0 -> {
                if (firstItemPending) {
                    recyclerView.layoutManager?.findViewByPosition(currentFirst)?.also { view ->
                        val visibleRatio = ViewVisibilityUtils.visibleRatio(view, orientation, false)
                        if (visibleRatio >= visibleThreshold || fullyVisibleOnly) {
                            firstItemPending = false
                            if (isGridLayout == true) {
                                notifyVisibleItems(manager, visiblePositions, lastVisible = false)
                            } else {
                                itemDispatcher.dispatch(currentFirst, manager)
                            }
                        }
                    }
                }
                if (firstChanged) {
                    firstVisiblePosition = currentFirst
                    firstItemPending = true
                }
                return
            }
            else -> {
                // Zero deltas, as RecyclerView reports after a layout pass. All visible items are
                // checked here without waiting for a pending flag.
                manager.findViewByPosition(currentFirst)?.also { firstView ->
                    if (ViewVisibilityUtils.visibleRatio(firstView, orientation, true) >= visibleThreshold) {
                        if (isGridLayout == true) {
                            notifyVisibleItems(manager, visiblePositions, lastVisible = false)
                        } else {
                            itemDispatcher.dispatch(currentFirst, manager)
                        }
                    }
                    if (visiblePositions.size != 1) {
                        // Items between the first and the last visible row
                        if (visiblePositions.size > 2) {
                            // The values are indices into visiblePositions. Example: a grid with
                            // spanCount 2 and positions [4..9] gives start 2 and end 3, so 6 and 7
                            // are dispatched between the first row (4, 5) and the last row (8, 9).
                            val start = if (isGridLayout == true) findLastRowEnd(visiblePositions) + 1 else 1
                            val end = if (isGridLayout == true) findFirstRowStart(visiblePositions) - 1 else visiblePositions.size - 2
                            IntArrayUtils.slice(visiblePositions, start..end).forEach { itemDispatcher.dispatch(it, manager) }
                        }
                        val lastView = manager.findViewByPosition(currentLast)
                        if (lastView != null && ViewVisibilityUtils.visibleRatio(lastView, orientation, false) >= visibleThreshold) {
                            if (isGridLayout == true) {
                                notifyVisibleItems(manager, visiblePositions, lastVisible = true)
                            } else {
                                itemDispatcher.dispatch(currentLast, manager)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun notifyVisibleItems(
        manager: LinearLayoutManager,
        positions: IntArray,
        lastVisible: Boolean
    ) {
        // spanCount is set only from a GridLayoutManager, and this method runs only for grids; the
        // guard stops a zero span count from being used.
        if (spanCount == 0) return
        var count = 0
        positions.forEach { position ->
            count += spanSizeLookup.getSpanSize(position)
        }
        // If all the positions fit in one row, all of them are dispatched. Otherwise only the edge
        // row is sent. Example: with spanCount 3 and positions [0..5], the span sizes add up to 6,
        // so lastVisible dispatches 3, 4 and 5, and the first row gives 0, 1 and 2.
        if (count <= spanCount) {
            positions.forEach { itemDispatcher.dispatch(it, manager) }
        } else {
            if (lastVisible) {
                val firstRowStart = findFirstRowStart(positions).coerceAtLeast(0)
                IntArrayUtils.slice(positions, firstRowStart..positions.size - 1)
            } else {
                val lastRowEnd = findLastRowEnd(positions).coerceAtMost(positions.size - 1)
                IntArrayUtils.slice(positions, 0..lastRowEnd)
            }.forEach { itemDispatcher.dispatch(it, manager) }
        }
    }

    /**
     * Returns the index of the last item at span index 0, which is the start of the bottom row. If
     * no such item exists, it falls back to the last index.
     */
    private fun findFirstRowStart(positions: IntArray): Int {
        return positions.indexOfLast { item ->
            spanSizeLookup.getSpanIndex(item, spanCount) == 0
        }.takeIf { it != -1 } ?: (positions.size - 1)
    }

    /**
     * Returns the index just before the second row start, which is the end of the top row. The
     * first element is skipped so its own span index 0 does not count. If there is no later row
     * start, the -2 result is replaced by 0.
     */
    private fun findLastRowEnd(positions: IntArray): Int {
        return (positions.indexOfFirst { item ->
            item != positions.firstOrNull() && spanSizeLookup.getSpanIndex(item, spanCount) == 0
        } - 1).takeIf { it >= 0 } ?: 0
    }
}
