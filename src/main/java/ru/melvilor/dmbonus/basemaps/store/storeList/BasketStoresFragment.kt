/*
 * Shows a list of stores for basket delivery, with quick filters, a region selector, a search
 * field and an error view, all driven by the store delegate of the view model passed to the
 * constructor. onViewCreated wires the toolbar close button, attaches the adapters, then
 * subscribes each widget to one of the delegate's flows. If storeDelegate is null, no
 * subscriptions are made and the close button does nothing. Collectors run only while the view
 * lifecycle is at least STARTED.
 */
package ru.melvilor.dmbonus.basemaps.store.storeList

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel
import ru.melvilor.dmbonus.basemaps.databinding.FragmentBasketStoresBinding
import ru.melvilor.dmbonus.basemaps.ui.BasketStoreClickState
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.zoo.R

class BasketStoresFragment(baseViewModel: SelectDeliveryMapViewModel) : HiltStoreListFragment(), ViewMarker {

    val binding by viewBindingLazy(FragmentBasketStoresBinding::bind)

    val storesAdapter: RecyclerAdapter by fragmentLazy(InfinityAdapterFactory(this))
    val filterAdapter: RecyclerAdapter by fragmentLazy(RecyclerAdapterFactory())
    /**
     * Exposed as viewModel below, so the base fragment works with this same instance.
     */
    val baseViewModel: SelectDeliveryMapViewModel = baseViewModel

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketStoresFragment
    final override val viewModel: DelegatingViewModel
        get() = baseViewModel
    final override val defaultBackgroundColor: Int?
        get() = R.color.base_light4

    final override val layoutRes: Int? get() = R.layout.fragment_basket_stores

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBar = binding.basketStoresAbl
        // Replaces only the top padding with the safe top inset, so the app bar clears the status
        // bar while keeping its other padding.
        appBar.setPadding(
            appBar.paddingLeft,
            view.getSafeTopInset(),
            appBar.paddingRight,
            appBar.paddingBottom
        )

        binding.basketStoresSearchToolbar.bindState(DmToolbar.asRightClose {
            // Hide the store click state and reset it before closing the list
            baseViewModel.storeDelegate?.let { storeDelegate ->
                storeDelegate.basketStoreClickState.value = BasketStoreClickState.HIDE
                storeDelegate.basketStoreClickState.value = null
            }
            baseViewModel.storeDelegate?.close()
        })

        binding.basketStoresList.adapter = storesAdapter
        binding.basketStoresFilterList.adapter = filterAdapter

        binding.basketStoresFilterList.disableChangeAnimations()
        binding.basketStoresList.disableChangeAnimations()

        // Each flow is read once here, and every subscription below is bound to viewLifecycleOwner
        // so it ends with the view, not the fragment.
        baseViewModel.storeDelegate?.apply {
            val storesFlow = storesInfinityData
            val filterFlow = storesFiltersDelegate.quickFilters
            val loadingFlow = storesFiltersDelegate.loadingFlow
            val regionStateFlow = baseViewModel.regionSelectorDelegate.locationFlow
            val deliveryRequestStateFlow = deliveryRequestStateFlow
            val progressError = binding.basketStoresError
            val searchFieldState = searchFieldState
            val closeEventsFlow = closeEventsFlow.asSharedFlow()

            storesFlow.observe(viewLifecycleOwner) { storesAdapter.bindState(it) }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    // Collection stops when the view drops below STARTED and starts again when it
                    // returns; each collector needs its own coroutine because collect suspends for
                    // as long as its flow runs, which would block any collector after it.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        regionStateFlow.collect { state ->
                            state?.let { binding.basketStoresRegion.bindState(it) }
                            binding.basketStoresRegion.isVisible = state != null
                        }
                    }
                }
            }

            val filters = filterAdapter
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        filterFlow.collect { filters.bindState(it) }
                    }
                }
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        loadingFlow.collect { isLoading ->
                            val storesList = binding.basketStoresList
                            // While filters are loading the store list is hidden; it is shown
                            // again once loading is false.
                            if (isLoading) HideRecyclerAction(storesList).invoke() else ShowRecyclerAction(storesList).invoke()
                        }
                    }
                }
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        deliveryRequestStateFlow.collect { progressError.bindState(it) }
                    }
                }
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        searchFieldState.collect { binding.basketStoresSearch.bindState(it) }
                    }
                }
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The delegate is read again at each event rather than taken from this
                        // block, so close goes to whatever storeDelegate is current.
                        closeEventsFlow.collect { baseViewModel.storeDelegate?.close() }
                    }
                }
            }
        }
    }

}
