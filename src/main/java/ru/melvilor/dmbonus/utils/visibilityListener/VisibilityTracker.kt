/*
 * Reports list items that become sufficiently visible while a RecyclerView driven by a
 * LinearLayoutManager or GridLayoutManager scrolls. Reports go to a VisibleItemTracker, which
 * shares externalViewsSet and viewKeys with this class. Each onScrolled call computes the visible
 * position range and forwards vertical scrolls to the per-child listeners that ViewAttachListener
 * keeps in trackedListeners. It then measures the edge item the scroll moves toward against a 60
 * percent threshold. Pending flags re-arm that check whenever a new edge position appears.
 * ON_DESTROY releases the shared set, the child listeners and the view reference.
 */
package ru.melvilor.dmbonus.utils.visibilityListener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.utils.visibilityListener.listeners.ScrollVisibilityListener
import ru.melvilor.dmbonus.utils.visibilityListener.utils.DirectedPosition
import ru.melvilor.dmbonus.utils.visibilityListener.utils.ScrollDirection
import ru.melvilor.dmbonus.utils.visibilityListener.utils.VisibilityUtils
import ru.melvilor.dmbonus.utils.visibilityListener.utils.VisibleItemTracker
import ru.melvilor.dmbonus.utils.visibilityListener.utils.sliceArray

class VisibilityTracker(
    var recyclerView: RecyclerView?,
    val externalViewsSet: MutableSet<String>,
    val onViewTracked: (String, String, ViewsAnalyticsData?) -> Unit,
    val forceReport: Boolean = false,
    val loggingEnabled: Boolean = false,
    private val lifecycle: Lifecycle? = null,
    internal val viewportHelper: DirectedPosition? = null,
) : RecyclerView.OnScrollListener(), LifecycleEventObserver {

    /**
     * Percent of an item's extent that must be on screen before it is reported; the same value is
     * passed to each child ScrollVisibilityListener.
     */
    internal val visibilityThreshold = 60f
    val startTime: Long = System.currentTimeMillis()
    internal val removeOnDetach = true
    /**
     * Edge positions recorded when a pending flag was last armed; -1 means none yet, so the first
     * real position always differs.
     */
    private var lastFirstPosition = -1
    private var lastLastPosition = -1
    /**
     * topPending is armed by forward scrolls when a new last position appears, and bottomPending
     * by backward scrolls when a new first position appears; each stays set until that edge item
     * reaches the threshold, and while set it prevents the skip in onScrolled.
     */
    private var topPending = false
    private var bottomPending = false
    /**
     * Stays null until the first processed scroll, which caches whether the layout is a grid
     * together with its span settings.
     */
    private var isGridLayout: Boolean? = null
    /**
     * Keeps -1 and the default lookup, where every item spans 1, unless a GridLayoutManager is
     * detected.
     */
    var spanCount: Int = -1
        private set
    var spanSizeLookup: GridLayoutManager.SpanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        private set
    internal val viewKeys = HashMap<String, Any?>()

    internal val trackedListeners =
        HashMap<String, ScrollVisibilityListener>()
    internal val dispatcher = VisibleItemTracker(
        externalViewsSet,
        viewKeys,
        onViewTracked
    )

    init {
        // The attach listener only sees children attached after this point; with a null
        // recyclerView no per-child tracking is set up.
        recyclerView?.addOnChildAttachStateChangeListener(ViewAttachListener(this))

        if (this.lifecycle != null) {
            this.lifecycle.addObserver(this)
        }
    }

    /**
     * Reports the items of one grid row edge. If the span sizes add up to at most one row, every
     * position is reported: [8,9,10] with span size 1 and spanCount 4 gives 3 <= 4. Otherwise
     * fromEnd reports from the last row start to the end, and the other case reports from the
     * start through the end of the first row. For [8..15] with spanCount 4, the last row gives
     * [12..15] and the first row gives [8..11].
     */
    private fun dispatchRange(positions: IntArray, lm: LinearLayoutManager, fromEnd: Boolean) {
        // With no spans there is no row to measure, so nothing is reported.
        if (spanCount == 0) return

        if (positions.fold(0) { acc, position -> acc + spanSizeLookup.getSpanSize(position) } <= spanCount) {
            positions.forEach { idx ->
                dispatcher.onItemVisible(idx, lm)
            }
        } else {
            if (fromEnd) {
                var startIndex = lastVisibleSpanIndex(positions).coerceAtLeast(0)
                positions.sliceArray(startIndex..positions.lastIndex).forEach { idx ->
                    dispatcher.onItemVisible(idx, lm)
                }
            } else {
                var endIndex = firstVisibleSpanIndex(positions).coerceAtMost(positions.lastIndex)
                positions.sliceArray(0..endIndex).forEach { idx ->
                    dispatcher.onItemVisible(idx, lm)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // GridLayoutManager extends LinearLayoutManager, so grids pass this check; other managers
        // are logged and ignored.
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: run {
            AppLogger.ld("RecyclerView’s LayoutManager must be subclass of LinearLayoutManager!")
            return
        }

        val isProcessing = System.currentTimeMillis() - startTime >= 0
        if (!isProcessing) return

        // The layout type and span settings are resolved only once
        if (isGridLayout == null) {
            isGridLayout = recyclerView.layoutManager is GridLayoutManager

            if (isGridLayout == true) {
                val glm = recyclerView.layoutManager as GridLayoutManager
                spanCount = glm.spanCount
                spanSizeLookup = glm.spanSizeLookup
            }
        }

        // With an empty list both values are -1 (NO_POSITION), giving [-1]; findViewByPosition
        // then finds no view, so nothing is reported.
        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()

        // The pass is skipped when moving forward (dy or dx positive) with the last position
        // unchanged and no top edge pending. It is also skipped when moving backward with the first
        // position unchanged and no bottom edge pending. A (0,0) call always proceeds.
        val directionChanged = (lastVisible != lastLastPosition ||
                (dy <= 0 && dx <= 0) || topPending) &&
                (firstVisible != lastFirstPosition ||
                        (dy >= 0 && dx >= 0) || bottomPending)

        // Example: first 3 and last 6 give [3,4,5,6]. A null result skips both reporting and edge
        // bookkeeping for this call.
        val visibleIndices = if (directionChanged && firstVisible <= lastVisible) {
            if (firstVisible == lastVisible) intArrayOf(firstVisible)
            else IntArray(lastVisible - firstVisible + 1) { i -> firstVisible + i }
        } else null

        val orientation = lm.orientation
        val trackedViewsDispatch = trackedListeners.entries

        visibleIndices?.let { visibleIndices ->
            // To nested RecyclerViews
            if (dy != 0) {
                // Child listeners get the outer deltas; only vertical movement is forwarded.
                for ((_, listener) in trackedViewsDispatch) {
                    listener.recyclerView?.let { reference ->
                        listener.onScrolled(reference, dx, dy)
                    }
                }
            }
            when {
                // to top
                (dy <= 0 && dx <= 0) && (dy < 0 || dx < 0) -> {
                    // A backward scroll reveals items at the start, so the first visible item is
                    // measured. bottomPending is cleared only once that item reaches the threshold
                    // or forceReport is set; otherwise the check repeats on later backward calls.
                    if (bottomPending) {
                        recyclerView.layoutManager?.findViewByPosition(visibleIndices.first())?.let { view ->
                            val visibilityPercent = VisibilityUtils.getVisiblePercent(view, orientation, false)

                            if (loggingEnabled) {
                                val (direction, viewName) = when {
                                    dy > 0 -> Pair(ScrollDirection.TOP_TO_BOTTOM.value, "BottomView")
                                    dy < 0 -> Pair(ScrollDirection.BOTTOM_TO_TOP.value, "TopView")
                                    dx > 0 -> Pair(ScrollDirection.LEFT_TO_RIGHT.value, "RightView")
                                    dx < 0 -> Pair(ScrollDirection.RIGHT_TO_LEFT.value, "LeftView")
                                    else -> Pair(ScrollDirection.IDLE.value, "")
                                }
                                AppLogger.vid(viewName, "Direction: $direction=$visibilityPercent, $firstVisible")
                            }

                            if (visibilityPercent >= visibilityThreshold || forceReport) {
                                if (loggingEnabled) {
                                    AppLogger.vid("MISC", "BottomVisibilityReported")
                                }
                                bottomPending = false

                                if (isGridLayout == true) {
                                    if (loggingEnabled) {
                                        AppLogger.vid(ScrollDirection.TOP_TO_BOTTOM.value, visibleIndices.joinToString("."))
                                    }

                                    // With fromEnd false, only the first visible row is reported.
                                    dispatchRange(visibleIndices, lm, false)
                                } else {
                                    if (loggingEnabled) {
                                        AppLogger.vid(ScrollDirection.TOP_TO_BOTTOM.value, firstVisible.toString())
                                    }

                                    dispatcher.onItemVisible(visibleIndices.first(), lm)
                                }
                            }
                        }
                    }
                    // Arming happens after the check, so a first item that just appeared is
                    // measured on the next backward call, not on this one.
                    if (firstVisible != lastFirstPosition) {
                        lastFirstPosition = firstVisible
                        bottomPending = true
                    }
                }

                // to bottom
                (dy > 0 || dx > 0) -> {
                    if (topPending) {
                        // Mirror of the backward case: a forward scroll reveals items at the end,
                        // so the last visible item is measured.
                        val secondary = recyclerView.layoutManager?.findViewByPosition(visibleIndices.last())
                        secondary?.let { view ->
                            val visibilityPercent = VisibilityUtils.getVisiblePercent(view, orientation, false)

                            if (loggingEnabled) {
                                AppLogger.vid("VisibilityItem", "TopView: $visibilityPercent")
                            }

                            if (visibilityPercent >= visibilityThreshold || forceReport) {
                                if (loggingEnabled) {
                                    AppLogger.vid("MISC", "TopVisibilityReported")
                                }
                                topPending = false

                                if (isGridLayout == true) {
                                    if (loggingEnabled) {
                                        AppLogger.vid(ScrollDirection.BOTTOM_TO_TOP.value, visibleIndices.joinToString("."))
                                    }

                                    dispatchRange(visibleIndices, lm, true)
                                } else {
                                    if (loggingEnabled) {
                                        AppLogger.vid(ScrollDirection.BOTTOM_TO_TOP.value, lastVisible.toString())
                                    }

                                    dispatcher.onItemVisible(visibleIndices.last(), lm)
                                }
                            }
                        }
                    }
                    // As above, a new last position is measured on the next forward call.
                    if (lastVisible != lastLastPosition) {
                        lastLastPosition = lastVisible
                        topPending = true
                    }
                }

                // idle: check the edge items and report everything between them
                else -> {
                    // Only a (0,0) call reaches this branch, because any nonzero delta matches one
                    // of the two branches above. Both edges are measured directly, without pending
                    // flags, so the current layout is reported in a single pass.
                    if (loggingEnabled) {
                        AppLogger.vid(ScrollDirection.IDLE.value, firstVisible.toString())
                    }

                    lm.findViewByPosition(visibleIndices.first())?.let { view ->
                        if (VisibilityUtils.getVisiblePercent(view, orientation, true) >= visibilityThreshold) {
                            if (isGridLayout == true) {
                                dispatchRange(visibleIndices, lm, false)
                            } else {
                                dispatcher.onItemVisible(visibleIndices.first(), lm)
                            }
                        }

                        // With one item only the first-edge check runs. With more than two, inner
                        // items are reported without being measured. Linear example: [3,4,5,6]
                        // slices 1..2 and reports 4 and 5. In a grid of [8..19] with spanCount 4,
                        // the slice runs from 4 to 7 and covers the middle row [12..15].
                        if (visibleIndices.size != 1) {
                            if (visibleIndices.size > 2) {
                                val fromIndex = if (isGridLayout == true) firstVisibleSpanIndex(visibleIndices) + 1 else 1
                                val toIndex =
                                    if (isGridLayout == true) lastVisibleSpanIndex(visibleIndices) - 1 else visibleIndices.size - 2
                                visibleIndices.sliceArray(fromIndex..toIndex).forEach { idx ->
                                    dispatcher.onItemVisible(idx, lm)
                                }
                            }

                            val lastView = lm.findViewByPosition(visibleIndices.last())
                            if (lastView != null &&
                                VisibilityUtils.getVisiblePercent(lastView, orientation, false) >= visibilityThreshold
                            ) {
                                if (isGridLayout == true) {
                                    dispatchRange(visibleIndices, lm, true)
                                } else {
                                    dispatcher.onItemVisible(visibleIndices.last(), lm)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Array index of the last position whose span index is 0, that is, the start of the last
     * visible row; the last index when no such position exists.
     */
    private fun lastVisibleSpanIndex(indices: IntArray) =
        indices.withIndex().findLast { (_, position) -> spanSizeLookup.getSpanIndex(position, spanCount) == 0 }?.index
            ?.coerceAtLeast(0) ?: indices.lastIndex

    /**
     * Array index just before the next row start, that is, the end of the first row. The first
     * element is excluded so that a row starting at it is not counted. If no later row start
     * exists, indexOfFirst gives -1, the result -2 is discarded by takeIf, and orZeroInt supplies
     * the value.
     */
    private fun firstVisibleSpanIndex(indices: IntArray): Int =
        (indices.indexOfFirst { position ->
            position != indices.firstOrNull() && spanSizeLookup.getSpanIndex(position, spanCount) == 0
        } - 1).takeIf { it >= 0 }.orZeroInt()


    /**
     * Only ON_DESTROY has an effect. It empties externalViewsSet, which the dispatcher and the
     * caller share, clears each child listener's shown set and reference, then drops the listeners
     * and unregisters this observer.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {

                // Clean up tracked views from externalViewsSet
                externalViewsSet.clear()

                // Clean up listeners and recyclerView reference
                trackedListeners.forEach { (_, listener) ->
                    listener.shownChildViews?.clear()
                    listener.recyclerView = null
                }

                // Clean up listeners from trackedListeners
                trackedListeners.clear()

                // Remove the observer from the lifecycle
                if (this.lifecycle != null) {
                    this.lifecycle.removeObserver(this)
                }

                // Clean up recyclerView reference
                recyclerView = null
            }
            else -> {

            }
        }
    }
}
