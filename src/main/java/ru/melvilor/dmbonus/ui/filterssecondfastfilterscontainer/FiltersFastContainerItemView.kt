/*
 * Binds a FiltersFastContainerItem.State into a header strip. The strip holds a segment control or
 * one of two delivery views, a sort control at the top or the bottom, background and corner
 * styling, and a nested horizontal RecyclerView of filter items. The scroll position lives in the
 * state's scrollKeeper. It is saved when scrolling settles, on detach and when the view is hidden.
 * It is restored after each bind and when the view becomes visible, and reset to the start when
 * the set of selected tags changes. Saving writes through the last bound state, so nothing is kept
 * before the first bindState. Touches are passed to NestedRecyclerHelper, and an enclosing
 * SwipeRefreshLayout is disabled while the list is being touched.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.recycli.adapter.StateRecyclerAdapter
import ru.melvilor.dmbonus.ui.NestedRecyclerHelper
import ru.melvilor.dmbonus.ui.databinding.FiltersFastContainerItemViewBinding
import ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.animatedContainer.AnimatedContainer
import ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.base.recycler.getAttachListeners
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.makeRoundCorner
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.toPx

class FiltersFastContainerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimatedContainer(context, attrs, defStyleAttr), FiltersFastContainerItem.View, IdProvider {

    /**
     * Last bound state; savePosition and onVisibilityChanged read it, so both do nothing while it
     * is null.
     */
    var state: FiltersFastContainerItem.State? = null

    private val binding = FiltersFastContainerItemViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Ids of the tags selected at the previous bind. It starts empty, so the first bind with any
     * selected tag resets the scroll to the start.
     */
    private var selectedFilterIdSet: Set<String> = setOf()
    private val nestedRecyclerAdapter = StateRecyclerAdapter()
    private val nestedRecyclerHelper: NestedRecyclerHelper
    /**
     * Kept separately from recyclerView.layoutManager so that saving and restoring can call
     * LinearLayoutManager position methods directly.
     */
    private var llm: LinearLayoutManager? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ColorToken.Base.light4.getColor(context))
        binding.recyclerView.itemAnimator = null
        nestedRecyclerHelper = NestedRecyclerHelper(binding.recyclerView)
        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            adapter = nestedRecyclerAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Saving only at idle records the position where the list comes to rest, not
                    // intermediate positions during a fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        savePosition()
                    }
                }
            })
        }
        llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = llm
        binding.recyclerView.handleDiagonalSwipe()
    }

    private fun bindSortFilter(sortFilter: FilterCategorySortItem.State?) {
        binding.filterCategorySortBottom.isVisible = false
        binding.filterCategorySort.isVisible = sortFilter != null
        if (sortFilter != null) {
            binding.filterCategorySort.bindState(sortFilter)
        }
    }

    private fun bindSegmentFilter(segmentState: ReceivingSegmentControlItem.State) {
        binding.filterSecondDeliveryViewNew.isVisible = false
        binding.filterSecondDeliveryView.isVisible = false
        binding.filterReceivingSegment.isVisible = true
        binding.filterReceivingSegment.bindState(segmentState)
    }

    private fun bindBottomSortFilter(sortFilter: FilterCategorySortItem.State?) {
        binding.filterCategorySort.isVisible = false
        binding.filterCategorySortBottom.isVisible = sortFilter != null
        if (sortFilter != null) {
            binding.filterCategorySortBottom.bindState(sortFilter)
        }
    }

    /**
     * Walks up the parent chain and stops at the first SwipeRefreshLayout. It returns null once a
     * parent is not a ViewGroup, such as the top of the hierarchy.
     */
    private fun findSwipeRefreshLayout(parent: ViewParent?): SwipeRefreshLayout? {
        return when (parent) {
            is SwipeRefreshLayout -> parent
            is ViewGroup -> findSwipeRefreshLayout(parent.parent)
            else -> null
        }
    }

    // Отключает SwipeRefreshLayout, пока пользователь скроллит список
    @SuppressLint("ClickableViewAccessibility")
    private fun RecyclerView.handleDiagonalSwipe() {
        // The refresh layout is looked up on every event, so it is found even after the view is
        // re-parented. Returning false leaves the event to the RecyclerView's normal scrolling.
        setOnTouchListener { v, event ->
            val swipeRefreshLayout: SwipeRefreshLayout? = findSwipeRefreshLayout(v.parent)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    swipeRefreshLayout?.isEnabled = false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Calling performClick on release goes with the ClickableViewAccessibility
                    // suppression above. Re-enabling on both UP and CANCEL keeps pull-to-refresh
                    // from staying disabled after an interrupted gesture.
                    v.performClick()
                    swipeRefreshLayout?.isEnabled = true
                }
                MotionEvent.ACTION_MOVE -> {
                    swipeRefreshLayout?.isEnabled = false
                }
            }
            false
        }
    }

    private fun bindFilterSecond(
        state: FiltersFastContainerItem.State,
        binding: FiltersFastContainerItemViewBinding
    ) {
        binding.filterReceivingSegment.isVisible = false
        binding.filterSecondDeliveryView.isVisible = state.isNeedToShowDeliveryView()
        binding.filterSecondDeliveryViewNew.isVisible = false
        state.deliveryState?.let { binding.filterSecondDeliveryView.bindState(it) }
    }

    private fun bindFilterSecondNew(
        state: FiltersFastContainerItem.State,
        binding: FiltersFastContainerItemViewBinding
    ) {
        binding.filterReceivingSegment.isVisible = false
        binding.filterSecondDeliveryViewNew.isVisible = state.isNeedToShowDeliveryView()
        binding.filterSecondDeliveryView.isVisible = false
        state.deliveryState?.let { binding.filterSecondDeliveryViewNew.bindState(it) }
    }

    private fun FiltersFastContainerItem.State.isNeedToShowDeliveryView(): Boolean {
        // Example: with deliveryState present, the view is hidden only when isFloatingFilter and
        // isNewListing are both true. It is shown if either is false, and always hidden when
        // deliveryState is null.
        return deliveryState != null && (!isFloatingFilter || !isNewListing)
    }

    override fun bindState(state: FiltersFastContainerItem.State) {
        this.state = state
        // Runs before the adapter is bound, so a reset to position 0 here is what
        // restoreScrollPosition applies further down.
        updateScrollPositionForSelectedFilters(state)
        with(binding) {
            // A segment state takes priority: it hides both delivery views whatever isNewListing
            // says.
            if (state.receivingSegmentState != null) {
                bindSegmentFilter(state.receivingSegmentState)
            } else if (state.isNewListing) {
                bindFilterSecondNew(state, binding)
            } else {
                bindFilterSecond(state, binding)
            }
            setupRootBackgroundColor(state)
            setupContentBackground(binding, state)

            // The elevation view needs both flags; either one false hides it.
            flElevation.isVisible = state.showElevationOnFilters && state.isExpanderShown

            recyclerView.setPaddingOrSkip(state.dmPadding)

            // With a segment control present, the sort control moves to the bottom slot. Each bind
            // method hides the other slot.
            if (state.receivingSegmentState != null) {
                bindBottomSortFilter(state.filterCategorySortState)
            } else {
                bindSortFilter(state.filterCategorySortState)
            }

            nestedRecyclerAdapter.listenersById = state.attachItemViewToWindowCallback?.getAttachListeners(state.recyclerState)

            // Clears every decoration before adding the state's own, so repeated binds do not
            // stack duplicates. Removing from the last index down keeps the remaining indices
            // valid.
            var decorationsCount = binding.recyclerView.itemDecorationCount
            while(decorationsCount > 0) {
                binding.recyclerView.removeItemDecorationAt(--decorationsCount)
            }
            state.recyclerItemDecorations.forEach { binding.recyclerView.addItemDecoration(it) }

            val recyclerState = state.recyclerState
            // The list is hidden for a null or an empty list. An empty non-null list is still
            // passed to the adapter.
            recyclerView.isVisible = !recyclerState.isNullOrEmpty()
            if (state.recyclerState != null) {
                nestedRecyclerAdapter.bindState(state.recyclerState)
                restoreScrollPosition(binding, state)
            }
        }
    }

    /**
     * Fallback id used before any state has been bound.
     */
    override fun provideId(): String = state?.provideId() ?: "filtersSecondFastContainer"
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The helper sees every touch event before it is dispatched to child views.
        nestedRecyclerHelper.onDispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun restoreScrollPosition(binding: FiltersFastContainerItemViewBinding, state: FiltersFastContainerItem.State) {
        val pos = state.scrollKeeper.pos
        val offset = state.scrollKeeper.offset

        // Restores only when both values were saved. A position at or beyond the current item
        // count is skipped, and a missing adapter counts as zero items.
        if (pos != null && offset != null) {
            if (pos < (binding.recyclerView.adapter?.itemCount).orZeroInt()) {
                llm?.scrollToPositionWithOffset(pos, offset)
            }
        }

        // The animator is cleared only when animateItems is false; nothing here sets it back.
        if (!state.animateItems) {
            binding.recyclerView.itemAnimator = null
        }
    }

    override fun onDetachedFromWindow() {
        // Saving before detach leaves the position in the state, so a later bind of the same state
        // scrolls back to it.
        savePosition()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // INVISIBLE and GONE both save the position; VISIBLE restores it from the bound state.
        state?.let {
            when (visibility) {
                View.INVISIBLE -> {
                    savePosition()
                }
                View.VISIBLE -> {
                    restoreScrollPosition(binding, it)
                }
                View.GONE -> {
                    savePosition()
                }
            }
        }
    }

    private fun savePosition() {
        val position = llm?.findFirstVisibleItemPosition()
        val view = position?.let { llm?.findViewByPosition(it) }
        val offsetInParent = (view?.x?.toInt()).orZeroInt()
        val parent = view?.parent
        val viewPadding = when (parent) {
            is ViewGroup -> parent.paddingLeft
            else -> 0
        }
        // The offset is measured from the padded start edge to match scrollToPositionWithOffset.
        // Example: a first item at x = 40 px with a parent paddingLeft of 16 px saves offset 24.
        val offset = offsetInParent - viewPadding
        state?.scrollKeeper?.pos = position
        state?.scrollKeeper?.offset = offset
    }

    private fun setupContentBackground(
        binding: FiltersFastContainerItemViewBinding,
        state: FiltersFastContainerItem.State,
    ) {
        // New listing is checked first: its bottom corners are rounded with the larger radius. A
        // floating filter is not rounded; anything else has its top corners rounded.
        when {
            state.isNewListing ->
                binding.clRoot.makeRoundCorner(
                    DEFAULT_CORNER_RADIUS_NEW_LISTING.toFloat(),
                    RoundOutlineProvider.RoundMode.BOTTOM,
                )
            state.isFloatingFilter -> binding.clRoot.makeRoundCorner(0f, RoundOutlineProvider.RoundMode.NONE)
            else ->
                binding.clRoot.makeRoundCorner(
                    DEFAULT_CORNER_RADIUS.toFloat(),
                    RoundOutlineProvider.RoundMode.TOP,
                )
        }

        binding.clRoot.setBackgroundColor(getColor(ColorToken.Base.light4))
    }

    private fun setupRootBackgroundColor(state: FiltersFastContainerItem.State) {
        // Floating is checked first here, unlike in setupContentBackground. A floating new-listing
        // state therefore gets a transparent root but still has a rounded bottom on the content.
        val backgroundColor = when {
            state.isFloatingFilter -> Color.TRANSPARENT

            state.isNewListing ->
                getColor(ColorToken.Primary.light4)

            else ->
                getColor(ColorToken.Base.light4)
        }

        setBackgroundColor(backgroundColor)
    }

    /**
     * Delegates to AnimatedContainer's setForceVisibility.
     */
    fun setVisibility(isVisible: Boolean, isForce: Boolean) {
        setForceVisibility(isVisible, isForce)
    }

    /**
     * Сбрасывает сохранённую позицию горизонтального скролла, если набор выбранных тегов изменился.
     */
    private fun updateScrollPositionForSelectedFilters(state: FiltersFastContainerItem.State) {
        // Returns early without touching selectedFilterIdSet when recyclerState is null, so the
        // previous selection remains the baseline for the next comparison.
        val selectedTagStates = state.recyclerState?.filterIsInstance<TagItem.State>()?.filter { it.isSelected } ?: return

        val selectedIdList = selectedTagStates.map { it.provideId() }.toSet()

        /**
         * Проверяем, если количество выбранных фильтров изменилось - то стоит сбросить позицию.
         * Или если список выбранных фильтров изменился в сравнении с предыдущим
         */
        if (selectedIdList.size != selectedFilterIdSet.size || selectedIdList != selectedFilterIdSet) {
            state.scrollKeeper.pos = 0
            state.scrollKeeper.offset = 0
        }
        selectedFilterIdSet = selectedIdList
    }

    private companion object {
        /**
         * Corner radii are converted to pixels once, when the companion object is initialized.
         */
        val DEFAULT_CORNER_RADIUS = 16.dp.toPx()
        val DEFAULT_CORNER_RADIUS_NEW_LISTING = 24.dp.toPx()
    }
}
