/*
 * A bottom sheet for picking delivery or store filters: a ViewPager2 shows one FilterTabFragment
 * per FilterType2 value (a single STORE page in legacy mode), and a bottom frame holds either one
 * action button or a clear/show button pair. The view model is started first, because every later
 * step reads its mode flags. LiveData observers and a tab-state flow then drive the buttons, the
 * current page and the tab strip. Page changes flow back to the view model through filterType and
 * updateButtons. On dismiss it may send a cleaned-up filter result before dropping all view
 * references.
 */
package ru.melvilor.dmbonus.deliveryfilter.presentation

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deliveryfilter.presentation.DeliveryFilterViewModel.FilterType2
import ru.melvilor.dmbonus.ext.updateBottomOffset
import ru.melvilor.dmbonus.ext.updateTopOffset
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.tablist.TabList
import ru.melvilor.dmbonus.uikit.tablist.TabListView
import ru.melvilor.dmbonus.utils.applyIf
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class DeliveryFilterFragment : BaseBottomSheetFragment() {

    /**
     * Fragment-scoped view model; the same instance is handed to every page in createFragment.
     */
    override val viewModel: DeliveryFilterViewModel by viewModels()

    override val layoutId: Int = R.layout.delivery_filter_fragment
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.GoodsFilter
    override val isExpanded: Boolean get() = false
    override val isFullHeight: Boolean get() = true

    /**
     * Padding values are in dp and go through dpToPx where they are used.
     */
    private val bottomPanelTopPadding = 8
    private val bottomPanelBottomPadding = 16
    /**
     * Bottom offset in dp given to the pager in legacy mode while the single button is shown.
     */
    private val pagerButtonOffset = 76

    private var tabList: TabListView? = null
    private var tabSpace: Space? = null
    private var pager: ViewPager2? = null
    private var pagerAdapter: FilterPagerAdapter? = null
    private var bottomFrame: FrameLayout? = null
    private var singleButton: ButtonItemView? = null
    private var buttonRow: LinearLayout? = null
    private var leftButton: ButtonItemView? = null
    private var rightButton: ButtonItemView? = null

    /**
     * Null until onViewCreated builds the frame, and null again after onDismiss.
     */
    override fun provideBottomView(): View? = bottomFrame

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become an empty Bundle, so start always gets a non-null bundle.
        viewModel.start(arguments ?: Bundle(0), savedInstanceState)
        with(bottomContainer) {
            removeAllViews()
        }
        pager = view.findViewById(R.id.delivery_filter_pager)
        val empty = view.findViewById<ImageView>(R.id.delivery_filter_empty)
        tabList = view.findViewById(R.id.delivery_filter_tab)
        tabSpace = view.findViewById(R.id.delivery_filter_space)
        // The pager keeps no saved state of its own; its page is set from selectedTabIndex
        // instead.
        pager?.isSaveEnabled = false
        // The single button is spaced with margins, 24 dp at the sides, 8 dp above and 16 dp
        // below, and has no background of its own.
        singleButton = ButtonItemView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                .apply {
                    gravity = Gravity.BOTTOM
                    setMargins(
                        24f.dpToPx(),
                        bottomPanelTopPadding.toFloat().dpToPx(),
                        24f.dpToPx(),
                        bottomPanelBottomPadding.toFloat().dpToPx()
                    )
                }
        }
        // The row uses the same spacing as padding and sets a white background, so the whole area
        // behind the buttons is filled.
        buttonRow = LinearLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                .apply {
                    gravity = Gravity.BOTTOM
                }
            setPadding(
                24f.dpToPx(),
                bottomPanelTopPadding.toFloat().dpToPx(),
                24f.dpToPx(),
                bottomPanelBottomPadding.toFloat().dpToPx()
            )
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(Color.WHITE)
        }
        // MATCH_PARENT width with weight 1 on both buttons splits the row into two equal halves.
        leftButton = ButtonItemView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                .apply {
                    weight = 1f
                }
        }
        // Same weight as the left button, plus an 8 dp gap between the two.
        rightButton = ButtonItemView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                .apply {
                    marginStart = 8.dpToPx()
                    weight = 1f
                }
        }
        buttonRow?.addView(leftButton)
        buttonRow?.addView(rightButton)
        bottomFrame = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                .apply {
                    gravity = Gravity.BOTTOM
                }
            // Animates the bottom frame when the buttons are shown or hidden.
            layoutTransition = LayoutTransition()
        }
        // The row starts hidden; the observers below decide which bottom control is shown.
        buttonRow?.visibility = GONE
        bottomFrame?.addView(singleButton)
        // Both children sit at the bottom of the same frame; the row, added last, is drawn above
        // the single button.
        bottomFrame?.addView(buttonRow)
        pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The page position is used as an index into the FilterType2 values.
                val selectedType = FilterType2.values()[position]
                // Only the visible page may scroll together with the bottom sheet
                pagerAdapter?.fragmentsByType?.forEach {
                    it.value.recyclerView?.isNestedScrollingEnabled = false
                }
                // fragmentsByType holds only pages created so far, so a page not yet created gives
                // null here.
                val selectedPage = pagerAdapter?.fragmentsByType?.get(selectedType)
                selectedPage?.recyclerView?.isNestedScrollingEnabled = true
                pager?.requestLayout()
                // filterType must be set before updateButtons so the buttons match the newly
                // selected tab.
                viewModel.filterType = selectedType
                viewModel.updateButtons()
            }
        })
        pagerAdapter = FilterPagerAdapter(childFragmentManager, lifecycle)
        pager?.adapter = pagerAdapter
        // In legacy mode the tab strip and its spacer are hidden and the pager's top offset drops
        // to 0; otherwise the tabs are linked to the pager.
        applyIf({ tab, pager ->
            if (!viewModel.isLegacyMode) {
                tab.attachToViewPager2(pager)
            } else {
                tabSpace?.visibility = View.GONE
                tab.visibility = View.GONE
                updateTopOffset(0, pager)
            }
        }, tabList, pager)
        // The pager's internal RecyclerView must not take over the sheet's scrolling
        pager?.let { viewPager ->
            viewPager.children.filterIsInstance<RecyclerView>().firstOrNull()?.isNestedScrollingEnabled = false
        }
        // Title choice: legacy mode gives the shop title; otherwise isFilter2Enabled picks between
        // the market-or-address title and the delivery title.
        title.text = requireContext().getString(
            if (viewModel.isLegacyMode) {
                R.string.filter_by_shop
            } else {
                if (viewModel.isFilter2Enabled) {
                    R.string.market_or_delivety_address
                } else {
                    R.string.filter_by_delivery
                }
            }
        )
        // A null state hides the single button. In legacy mode the pager's bottom offset moves
        // between 0 and 76 dp to leave room for it.
        viewModel.actionButtonState.observe(this) { state ->
            if (state == null) {
                singleButton?.visibility = GONE
                if (viewModel.isLegacyMode) {
                    pager?.let { updateBottomOffset(0, it) }
                }
            } else {
                singleButton?.visibility = VISIBLE
                singleButton?.bindState(state)
                if (viewModel.isLegacyMode) {
                    pager?.let { updateBottomOffset(pagerButtonOffset.dpToPx(), it) }
                }
            }
        }
        // A null state hides the row; otherwise the left button shows the clear state and the
        // right button shows the show state.
        viewModel.filterButtonsState.observe(this) { state ->
            if (state == null) {
                buttonRow?.visibility = GONE
            } else {
                buttonRow?.visibility = VISIBLE
                leftButton?.bindState(state.clearButton)
                rightButton?.bindState(state.showButton)
            }
        }
        viewModel.selectedTabIndex.observe(this) { index ->
            index?.let {
                // Jumps without animation; this fires onPageSelected, which updates the view
                // model's filterType.
                pager?.setCurrentItem(it, false)
            }
        }
        viewModel.tabListState.let {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns to that state.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    it.collect(TabStateSink(this@DeliveryFilterFragment))
                }
            }
        }
    }

    /**
     * Forwards each emitted tab state to the tab list; emissions are dropped once tabList is null.
     */
    private class TabStateSink(
        private val fragment: DeliveryFilterFragment,
    ) : FlowCollector<TabList.State> {
        override suspend fun emit(value: TabList.State) {
            fragment.tabList?.bindState(value)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        with(viewModel) {
            // Only when the filter is unchanged, priority stores exist and no delivery filter is
            // selected: temporary and priority stores are cleared, and the cleaned goods filter is
            // sent with the delivery filters as a result for forId.
            if (!isFilterChanged && hasPriorityStores && !deliveryFilters.isSelected()) {
                goodsFilter.clearTempStoresSelected()
                goodsFilter.clearPrioritySores()
                forId.let {
                    goodsFilter.let { goodsFilter ->
                        GoodsFilterResult.Filter(
                            filter = goodsFilter,
                            deliveryFilters = deliveryFilters,
                        ).let { goodsFilterResult ->
                            resultExchanger.sendResult(goodsFilterResult, it)
                        }
                    }
                }
            }
        }
        super.onDismiss(dialog)
        // View references are released after dismissal so the detached views are not kept alive.
        pager = null
        singleButton = null
        bottomFrame = null
        buttonRow = null
        leftButton = null
        rightButton = null
        pagerAdapter = null
        tabList = null
        tabSpace = null
    }

    /**
     * Inner class so page count and page creation can read the outer fragment's view model.
     */
    private inner class FilterPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fm, lifecycle) {

        /**
         * Filled in createFragment; a page created again for the same type replaces the earlier
         * entry.
         */
        val fragmentsByType = mutableMapOf<FilterType2, FilterTabFragment>()

        /**
         * Legacy mode shows one page; otherwise there is one page per FilterType2 value.
         */
        override fun getItemCount(): Int = if (viewModel.isLegacyMode) 1 else FilterType2.values().size

        override fun createFragment(position: Int): Fragment {
            val type = if (viewModel.isLegacyMode) {
                FilterType2.STORE
            } else {
                FilterType2.values()[position]
            }
            // Each page gets the parent's view model instance directly and registers itself under
            // its type.
            return FilterTabFragment().apply {
                this.viewModel = this@DeliveryFilterFragment.viewModel
                filterType = type
                fragmentsByType[type] = this
            }
        }
    }
}
