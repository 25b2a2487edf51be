/*
 * Reports each RecyclerView item whose trackable id becomes visible enough during a scroll, once
 * until it is forgotten. On every scroll, onScrolled finds the visible adapter positions for each
 * span or for the single linear list and passes each range to notifyVisibleItems.
 * notifyVisibleItems keeps the views whose on-screen share reaches visibilityThreshold and sends
 * each id through the tracker's callback. It records the id in shownChildViews and in the
 * tracker's externalViewIds, so later scrolls skip it. ViewDetachListener shares shownChildViews
 * and clears ids on detach, so an item can be reported again when it reappears.
 */
package ru.melvilor.dmbonus.utils.visibilityListener.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.utils.DirectedPosition
import ru.melvilor.dmbonus.utils.visibilityListener.utils.Edge
import ru.melvilor.dmbonus.utils.visibilityListener.utils.VisibleItemTracker

internal class ScrollVisibilityListener(
    var recyclerView: RecyclerView?,
    private val visibilityThreshold: Float,
    private val viewTypeProcessor: VisibleItemTracker,
    private val offset: DirectedPosition?,
    externalViewsSet: MutableSet<String>,
    keepShownViewsAfterDetach: Boolean
) : RecyclerView.OnScrollListener() {

    /**
     * Ids already reported. The detach listener registered in init also removes ids from it, so it
     * reflects what was shown and not yet detached.
     */
    val shownChildViews: LinkedHashSet<String> = LinkedHashSet()

    init {
        // The detach listener is registered only if a RecyclerView is given at construction;
        // assigning recyclerView later does not register one.
        recyclerView?.addOnChildAttachStateChangeListener(
            ViewDetachListener(shownChildViews, externalViewsSet, keepShownViewsAfterDetach)
        )
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Layout managers that are neither staggered nor linear give null here, so such scrolls
        // are ignored.
        recyclerView.layoutManager.let { manager ->
            if (manager is StaggeredGridLayoutManager) {
                manager as? StaggeredGridLayoutManager
            } else {
                manager as? LinearLayoutManager
            }
        }?.let { manager ->
            if (manager is StaggeredGridLayoutManager) {
                val offset = 0
                // Each array holds one position per span, indexed by span, so the loop below
                // checks each column's visible range separately.
                val firstIdlesPositions = manager.findFirstVisibleItemPositions(null)

                val lastIdlesPositions = manager.findLastVisibleItemPositions(null)

                (offset until manager.spanCount).forEach {
                    notifyVisibleItems(manager, firstIdlesPositions[it], lastIdlesPositions[it])
                }
            } else {
                with(manager as LinearLayoutManager) {
                    notifyVisibleItems(
                        this,
                        findFirstVisibleItemPosition(),
                        findLastVisibleItemPosition()
                    )
                }
            }
        }
    }

    private fun notifyVisibleItems(
        layoutManager: RecyclerView.LayoutManager,
        first: Int,
        last: Int
    ) {
        // Builds the inclusive position range, for example first 3 and last 5 give [3, 4, 5];
        // positions without a laid-out view are dropped by the filter.
        val viewPositions = IntArray((last - first) + 1) { index: Int -> index + first }
        val visibleViews =
            viewPositions.map { layoutManager.findViewByPosition(it) }.filterIndexed { _, view ->
                val currentView = view ?: return@filterIndexed false
                visibleAreaPercent(currentView) >= visibilityThreshold
            }

        visibleViews.withIndex().forEach { index ->
            index.value.let {
                val state = (it as? TrackableStateHolder)?.trackableState
                // Items without a usable id, such as an empty token, missing data or another state
                // type, are skipped before any bookkeeping.
                val viewId = when (state) {
                    is ViewState.AdvertisementState -> state.token.ifEmpty {
                        return@forEach
                    }
                    is ViewState.TrackableState -> state.optionalData?.id ?: return@forEach
                    else -> return@forEach
                }
                if (shownChildViews.contains(viewId)) return@forEach
                with(viewTypeProcessor) {
                    when (val currentState = (it as? TrackableStateHolder)?.trackableState) {
                        is ViewState.AdvertisementState -> {
                            val token = currentState.token
                            // The callback fires only when the token is new to both this
                            // listener's set and the tracker's externalViewIds set.
                            if (token.isNotEmpty() && shownChildViews.add(token) && externalViewIds.add(token)) {
                                callback(currentState.advertisementId, token, currentState.optionalData)
                            }
                        }
                        is ViewState.TrackableState -> {
                            currentState.optionalData?.let { data ->
                                val id = data.id
                                if (id.isNotEmpty() && shownChildViews.add(id) && externalViewIds.add(id)) {
                                    // The stored position is the index among the views that passed
                                    // the threshold in this call, not the adapter position.
                                    data.position = index.index
                                    callback("", "", data)
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }

    }

    // Percentage of the view's measured area that lies inside the screen, minus the configured edge inset
    private fun visibleAreaPercent(targetView: View): Float {
        // Computes against the full display size; for example a 1080x1920 screen with a TOP offset
        // of 200 uses (0,200,1080,1920), and a 1080x400 view at y 100 keeps rows 200 to 500,
        // giving 300/400 = 75%.
        val context = targetView.context ?: return 0f
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val screenRect = offset?.let { position ->
            when (position.direction) {
                Edge.TOP -> Rect(0, position.offset, width, height)
                Edge.BOTTOM -> Rect(0, 0, width, height - position.offset)
                else -> Rect(0, 0, width, height)
            }
        } ?: Rect(0, 0, width, height)

        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        val viewRect = Rect(
            location[0],
            location[1],
            targetView.measuredWidth + location[0],
            targetView.measuredHeight + location[1]
        )
        if (!Rect.intersects(screenRect, viewRect)) return 0f

        val left = maxOf(screenRect.left, viewRect.left)
        val top = maxOf(screenRect.top, viewRect.top)
        val right = minOf(screenRect.right, viewRect.right)
        val bottom = minOf(screenRect.bottom, viewRect.bottom)
        val visibleArea = ((bottom - top) * (right - left)).toFloat()
        val viewArea = (targetView.measuredHeight * targetView.measuredWidth).toFloat()
        // A view that is not yet measured has zero area and counts as invisible instead of
        // dividing by zero.
        return if (viewArea != 0f) 100f * (visibleArea / viewArea) else 0f
    }

}
