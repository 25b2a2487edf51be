/*
 * Shows the delivery filter as a bottom sheet: a pager with one page per
 * DeliveryFilterViewModel.DeliveryTab and a tab strip kept in step with it. onViewCreated finds
 * the views, installs the adapter and the page listener, and lets the view model start from the
 * arguments and saved state. It then subscribes the tab strip, the pager position and the button
 * areas to the view model's streams. Swiping a page writes the selected tab back to the view
 * model. The view fields are cleared in onDestroyView so the sheet keeps no views past its view's
 * life.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.tablist.TabListView
import ru.melvilor.dmbonus.zoo.R

/**
 * The delivery filter sheet: one page a delivery tab (store, courier address, pick-up point), the
 * tab strip over them, and the add button or the clear/show pair under them.
 */
class DeliveryFilterDialog : HiltBottomSheet() {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.GoodsFilter

    override val extraLayoutRes: Int get() = R.layout.delivery_filter_dialog

    /**
     * viewModels() scopes the view model to this sheet. PagesAdapter hands this same instance to
     * every page, so all tabs share one filter state.
     */
    val viewModel: DeliveryFilterViewModel by viewModels()

    /** Height of the tab strip, which the pager keeps free under it in debug mode. */
    val tabListHeightDp: Float = 48f

    /**
     * These view fields are set in onViewCreated and reset to null in onDestroyView. Any code
     * reading them must expect null outside the view's lifetime.
     */
    @JvmField
    var pager: ViewPager2? = null

    @JvmField
    var bottomSpace: View? = null

    @JvmField
    var applyButton: ButtonItemView? = null

    @JvmField
    var buttonsLayout: View? = null

    @JvmField
    var firstButton: ButtonItemView? = null

    @JvmField
    var secondButton: ButtonItemView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView?.text = getString(R.string.filter_by_delivery)

        val tabList: TabListView = view.findViewById(R.id.delivery_filter_tab_list)
        val pagerView: ViewPager2 = view.findViewById(R.id.delivery_filter_pager)
        pager = pagerView
        bottomSpace = view.findViewById(R.id.delivery_filter_bottom_space)
        applyButton = view.findViewById(R.id.delivery_filter_apply_button)
        buttonsLayout = view.findViewById(R.id.delivery_filter_buttons)
        firstButton = view.findViewById(R.id.delivery_filter_first_button)
        secondButton = view.findViewById(R.id.delivery_filter_second_button)

        // The page shown comes from the view model's selection index only.
        pagerView.isSaveEnabled = false
        pagerView.adapter = PagesAdapter()
        pagerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // position indexes DeliveryTab.entries, the same order PagesAdapter uses, so
                // reordering the enum moves pages and selection together.
                viewModel.selectedTab = DeliveryFilterViewModel.DeliveryTab.entries[position]
                viewModel.updateButtonsState()
            }
        })
        TabPagerBinder(this).invoke(tabList, pagerView)

        // start runs only after the pager, the adapter and the page callback are in place. Without
        // arguments the view model is not started at all.
        arguments?.let { viewModel.start(it, savedInstanceState) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle collects the tab state only while the view is at least STARTED
                // and resumes collecting when it returns. The LiveData observers below instead
                // follow viewLifecycleOwner.
                viewModel.tabsState.collect { tabList.bindState(it) }
            }
        }
        val pageSetter = PagerPageSetter(this)
        viewModel.selectionIndex.observe(viewLifecycleOwner) { pageSetter.invoke(it) }
        val buttonsBinder = ButtonsStateBinder(this)
        viewModel.buttonsState.observe(viewLifecycleOwner) { buttonsBinder.invoke(it) }
        val addButtonBinder = StateBinder(this, 0)
        viewModel.addButtonState.observe(viewLifecycleOwner) { addButtonBinder.invoke(it) }
    }

    override fun onDestroyView() {
        pager = null
        bottomSpace = null
        applyButton = null
        buttonsLayout = null
        firstButton = null
        secondButton = null
        super.onDestroyView()
    }

    /** One page a delivery tab, in DeliveryTab order, each bound to this sheet's view model. */
    private inner class PagesAdapter : FragmentStateAdapter(this@DeliveryFilterDialog) {

        override fun getItemCount(): Int = DeliveryFilterViewModel.DeliveryTab.entries.size

        override fun createFragment(position: Int): Fragment = DeliveryFilterPageFragment().apply {
            viewModel = this@DeliveryFilterDialog.viewModel
            filterKey = DeliveryFilterViewModel.DeliveryTab.entries[position]
        }
    }
}
