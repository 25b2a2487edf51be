/*
 * Shows a delivery filter with one pager page per Type value, a tab strip titled from string
 * resources, and a bottom area that holds a big button and a filter button row. onViewCreated
 * finds the views and builds the bottom holder that provideBottomView hands back. It then attaches
 * the adapter and tab mediator, starts the view model with the fragment arguments and observes
 * three LiveData streams. Each page made by Adapter gets this fragment's view model, and page
 * changes are reported back to it through selected. Created pages are kept in a map so the
 * page-change callback can switch nested scrolling on only for the shown page.
 */
package ru.melvilor.dmbonus.presentation.deliveryfilter

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.deliveryfilter.DeliveryFilterViewModel.Type
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import w3.children
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.analytics.Analytics

class DeliveryFilterFragment : Hilt_DeliveryFilterFragment() {

    companion object {

        /**
         * The id is the view model's uuid with a fixed suffix, so each BaseViewModel maps to its
         * own id.
         */
        fun getIdFor(baseViewModel: BaseViewModel) = baseViewModel.uuid + "DeliveryFilter"

        private fun selectPageFor(fragment: DeliveryFilterFragment, value: Int?) {
            // A null position leaves the pager on its current page.
            value ?: return

            // Passing false jumps straight to the page with no scroll animation.
            fragment.pager.setCurrentItem(value, false)
        }

        private fun setTabTitleFor(fragment: DeliveryFilterFragment, tab: TabLayout.Tab, position: Int) {
            // The position indexes Type.values() directly, so tab order follows enum declaration
            // order; without a context the title falls back to an empty string.
            val string = when (Type.values()[position]) {
                Type.POS -> fragment.context?.getString(UiR.string.pos)
                Type.COURIER -> fragment.context?.getString(UiR.string.courier)
                Type.STORE -> fragment.context?.getString(UiR.string.pickup_instore)
            } ?: ""

            tab.text = string
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, and getViewModel creates it on first
     * access.
     */
    private val viewModelDelegate: Lazy<DeliveryFilterViewModel> = viewModels()

    override fun getViewModel(): DeliveryFilterViewModel = viewModelDelegate.value

    override fun getLayoutId() = R.layout.delivery_filter_fragment

    override fun getScreenName() = Analytics.ScreenName.GoodsFilter

    override fun isExpanded() = false

    override fun isFullHeight() = true

    private lateinit var pager: ViewPager2

    private lateinit var empty: ImageView

    private lateinit var tab: TabLayout

    private lateinit var adapter: Adapter

    private lateinit var butt: BigButtItemView

    private lateinit var buttFilter: FilterButtonsView

    private lateinit var bottomHolder: FrameLayout

    var goods: Goods? = null

    override fun onDismiss(dialog: DialogInterface) {
        // The view model hears of the dismissal before the base class handles it.
        viewModel.onDismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bottomContainer is emptied, and the bottom content comes from provideBottomView instead.
        bottomContainer.removeAllViews()

        pager = view.findViewById(R.id.delivery_filter_pager)
        empty = view.findViewById(R.id.delivery_filter_empty)
        tab = view.findViewById(R.id.delivery_filter_tab)

        // With saving off the pager does not restore its own page; the page is set from
        // pagePositionState.
        pager.isSaveEnabled = false

        // The margins are 24dp on the sides and top and 16dp at the bottom, converted to pixels.
        butt = BigButtItemView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
                setMargins(
                    ViewUtils.dpToPx(24f),
                    ViewUtils.dpToPx(24f),
                    ViewUtils.dpToPx(24f),
                    ViewUtils.dpToPx(16f),
                )
            }
        }

        buttFilter = FilterButtonsView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
            setPadding(
                ViewUtils.dpToPx(24f),
                ViewUtils.dpToPx(8f),
                ViewUtils.dpToPx(24f),
                ViewUtils.dpToPx(16f),
            )
            // The 8dp elevation and white background let the filter row draw over the content
            // beneath it.
            elevation = ViewUtils.dpToPx(8f).toFloat()
            setBackgroundColor(ContextColors.getColor(requireContext(), R.color.colorWhite))
        }

        bottomHolder = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
            // The LayoutTransition animates the visibility changes between butt and buttFilter.
            layoutTransition = LayoutTransition()
        }

        // The filter row stays hidden until buttFilterState emits a non-null state.
        buttFilter.visibility = View.GONE

        bottomHolder.addView(butt)
        bottomHolder.addView(buttFilter)

        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val type = Type.values()[position]

                // Only the visible page may take part in nested scrolling
                adapter.fragments.entries.forEach {
                    it.value.setAllowNested(false)
                }

                // A type whose page has not been created yet is absent from the map and is skipped
                // by the safe call.
                adapter.fragments[type]?.setAllowNested(true)

                pager.requestLayout()

                // The view model is told the newly selected Type.
                viewModel.selected(type)
            }
        }

        // adapter is assigned before pager.adapter below, so the callback finds it set when the
        // first page is selected.
        pager.registerOnPageChangeCallback(pageChangeCallback)

        // The child fragment manager makes the pages children of this fragment.
        adapter = Adapter(
            childFragmentManager,
            lifecycle,
        )

        pager.adapter = adapter

        TabLayoutMediator(tab, pager) { tabItem, position ->
            setTabTitleFor(this, tabItem, position)
        }.attach()

        // ViewPager2 keeps its pages in an inner RecyclerView
        val recyclerView = pager.children.find { it is RecyclerView } as? RecyclerView

        // Nested scrolling is turned off on the inner list; if no RecyclerView child is found,
        // nothing changes.
        recyclerView?.isNestedScrollingEnabled = false

        val arg = arguments

        // Without arguments the view model is not started.
        if (arg != null) {
            viewModel.start(arg, savedInstanceState)
        }

        title.text = requireContext().getString(UiR.string.filter_by_delivery)

        // All three observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        viewModel.buttState.observe(viewLifecycleOwner) { state: BigButtItem.State? ->
            bindButtonState(state)
        }
        viewModel.buttFilterState.observe(viewLifecycleOwner) { state: FilterButtons.State? ->
            bindFilterButtonState(state)
        }
        viewModel.pagePositionState.observe(viewLifecycleOwner) { value: Int? ->
            selectPageFor(this, value)
        }
    }

    /**
     * A null state hides the button, and a non-null one shows it and binds it.
     */
    private fun bindButtonState(state: BigButtItem.State?) {
        if (state == null) {
            butt.visibility = View.GONE
        } else {
            butt.visibility = View.VISIBLE
            butt.bindState(state)
        }
    }

    private fun bindFilterButtonState(state: FilterButtons.State?) {
        if (state == null) {
            buttFilter.visibility = View.GONE
        } else {
            buttFilter.visibility = View.VISIBLE
            buttFilter.bindState(state)
        }
    }

    /**
     * bottomHolder is set in onViewCreated, so this view only exists after that method has run.
     */
    override fun provideBottomView(): View {
        return bottomHolder
    }

    /**
     * The class is inner so that createFragment can hand pages the outer fragment's view model.
     */
    inner class Adapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(
        fragmentManager,
        lifecycle,
    ) {

        /**
         * Entries are keyed by Type; a page made again for the same type replaces the old entry,
         * and only pages made by createFragment are recorded.
         */
        val fragments: MutableMap<Type, DeliveryFilterPageFragment> = mutableMapOf()

        override fun getItemCount() = Type.values().size

        override fun createFragment(position: Int): Fragment {
            val type = Type.values()[position]

            val fragment = DeliveryFilterPageFragment().apply {
                // The page shares the outer fragment's view model instance rather than getting its
                // own.
                viewModel = this@DeliveryFilterFragment.viewModel
                setType(type)
            }

            fragments[type] = fragment

            return fragment
        }
    }
}
