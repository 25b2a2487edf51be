/*
 * Shows a store-filter screen driven by ShopFilterViewModel. It has a map, a bottom-sheet list of
 * stores fed by a paging adapter, a horizontal filter strip and filter buttons. initViews fills
 * view fields inherited from the base class, and onCreate starts the view model from the fragment
 * arguments before any view exists. onViewCreated then observes view-model state: a non-null
 * storeInfoState adds a child ShopInfoFragment tagged "filter_shop_info" and hides the list sheet,
 * while null removes it and shows the sheet again. A back press first clears that state when a
 * store is open.
 */
package ru.melvilor.dmbonus.legacy.presentation.shopfilter

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.StoreTotal
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.presentation.shopfilter.Hilt_ShopFilterFragment
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView
import ru.melvilor.dmbonus.ui.storesmap.StoreDecorator
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

class ShopFilterFragment : Hilt_ShopFilterFragment<StoreTotal>() {

    private val shopFilterViewModel by viewModels<ShopFilterViewModel>()

    lateinit var buttons: FilterButtonsView
    /**
     * Set while this fragment holds a ShopInfoFragment that storeInfoState has not yet closed. The
     * observer checks it so repeated non-null emissions do not create another child.
     */
    var shopInfoFragment: ShopInfoFragment? = null

    /**
     * Hands the lazily created view model to the base class, so both share one instance.
     */
    override val viewModel: ShopFilterViewModel get() = shopFilterViewModel

    override val defaultWindowBackground get() = R.color.baselight5

    override val layoutId: Int? get() = R.layout.fragment_shops_filter

    override val screenName get() = Analytics.ScreenName.ShopFilter

    override fun initViews(view: View) {
        // Header
        view.findViewById<DmToolbarView>(
            R.id.shops_filter_toolbar
        ).bindState(DmToolbar.asJustBackTransparent { activity?.onBackPressed() })

        progress = view.findViewById(R.id.shops_filter_progress)
        shopMapView = view.findViewById(R.id.shops_filter_map)

        // Recycler
        recyclerView = view.findViewById<RecyclerView>(R.id.shops_filter_list).apply {
            layoutManager = LinearLayoutManager(this@ShopFilterFragment.context)
            addItemDecoration(StoreDecorator())
            adapter = (RecyclerAdapter()).also {
                // Infinite-scroll callbacks go to the view model, so loading more stores is
                // requested through it. The same adapter is also stored in the base-class field.
                it.setInfinityCallbacks(shopFilterViewModel)
                this@ShopFilterFragment.adapter = it
            }
        }
        filterRecyclerView = view.findViewById<RecyclerView>(R.id.shops_filter).apply {
            layoutManager = LinearLayoutManager(this@ShopFilterFragment.context, RecyclerView.HORIZONTAL, false)
            mapFilterAdapter = RecyclerAdapter()
            adapter = mapFilterAdapter
        }
        errorView = view.findViewById(R.id.shops_filter_error)
        listBottomSheet = view.findViewById(R.id.shops_filter_bottom_sheet)
        bottomSheetContent = view.findViewById(R.id.shop_list_bottom_sheet_content)
        buttons = view.findViewById(R.id.shops_filter_buttons)
        title = view.findViewById(R.id.shops_filter_title)
        // On API 31 and above, the sheet, the map user-location control and the filter strip start
        // with zero elevation. Each gets its elevation back after the fragment transaction time,
        // for example 12 dp for the sheet, so they stay flat while the transition runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val elevationAnimationDelay = resources.getInteger(UiR.integer.fragment_transaction_time).toLong()
            shopFilterViewModel.visibilityFilterElevation = false
            shopMapView.setVisibilityMapUserLocationElevation(false)
            bottomSheetContent.elevation = 0f
            bottomSheetContent.postDelayed({ bottomSheetContent.elevation = DimensionUtils.dpToPx(12).toFloat() }, elevationAnimationDelay)
            shopMapView.postDelayed({ shopMapView.setVisibilityMapUserLocationElevation(true) }, elevationAnimationDelay)
            filterRecyclerView.postDelayed({ shopFilterViewModel.visibilityFilterElevation = true }, elevationAnimationDelay)
        }
    }

    /**
     * Returns true only when a store was open. Clearing storeInfoState makes the observer below
     * remove the info panel and show the list again.
     */
    override fun onChildBackPressHandle(): Boolean {
        return with(shopFilterViewModel) {
            var result = false
            if (storeInfoState.value != null) {
                storeInfoState.value = null
                result = true
            }

            result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model is never started. The saved state is passed along with
        // the arguments.
        arguments?.let { shopFilterViewModel.start(it, savedInstanceState) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 28 and above only change animations are turned off, keeping add and remove
        // animations. Below that the animator is removed entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        } else {
            recyclerView.itemAnimator = null
        }

        with(shopFilterViewModel) {
            filterButtonsState.observe(viewLifecycleOwner) {
                // Null states are ignored, so the buttons keep their current visibility until the
                // first real state arrives.
                if (it != null) {
                    buttons.bindState(it)
                    buttons.visibility = View.VISIBLE
                }
            }

            storeInfoState.observe(viewLifecycleOwner) {
                // Shop info closed
                if (it == null) {
                    // Removal and the screen analytics event happen only when this fragment
                    // created a panel, so an initial null emission tracks nothing.
                    shopInfoFragment?.let { fragment ->
                        childFragmentManager.findFragmentByTag("filter_shop_info")?.let { attached ->
                            childFragmentManager.beginTransaction().apply {
                                remove(attached)
                                commit()
                            }
                        }
                        shopInfoFragment = null

                        this@ShopFilterFragment.analytics.trackScreen(requireActivity(), Analytics.ScreenName.ShopFilter.value)
                    }

                    listBottomSheet.visibility = View.VISIBLE
                }
                // Shop info opened
                else {

                    if (shopInfoFragment == null) {
                        val fragment = ShopInfoFragment()
                        shopInfoFragment = fragment
                        KeyboardUtils.hideKeyboard(this@ShopFilterFragment)
                        // Skips the add when a child with this tag is already present in the child
                        // fragment manager.
                        if (childFragmentManager.findFragmentByTag("filter_shop_info") == null) {
                            childFragmentManager.beginTransaction().apply {
                                setCustomAnimations(UiR.anim.fade_in, UiR.anim.fade_out, UiR.anim.fade_in, UiR.anim.fade_out)
                                add(R.id.shops_filter_info_container, fragment, "filter_shop_info")
                                commit()
                            }
                        }
                    }

                    // The list sheet is hidden while store details are shown and comes back when
                    // storeInfoState returns to null.
                    listBottomSheet.visibility = View.GONE
                }
            }
        }
    }
}
