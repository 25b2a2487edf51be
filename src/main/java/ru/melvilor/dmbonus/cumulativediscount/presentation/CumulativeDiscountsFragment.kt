/*
 * Shows the cumulative discounts screen. On view creation it starts the view model, binds the
 * toolbar LiveData, and sets up the collapsing title and the spaced list. Two coroutines tied to
 * the view lifecycle collect only while STARTED. One pushes each non-empty item list from the
 * delegate into the adapter. The other applies the derived ListState to the list's overscroll mode
 * and the title's visibility.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cumulativediscount.databinding.CumulativeDiscountsBinding
import ru.melvilor.dmbonus.cumulativediscount.presentation.decorator.SpacingItemDecoration
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

/**
 * Фрагмент "Накопительные скидки"
 */
class CumulativeDiscountsFragment : BaseFragment() {
    override val viewModel: CumulativeDiscountsViewModel by viewModels()

    private val binding by viewBinding(CumulativeDiscountsBinding::bind)

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val layoutId: Int? get() = R.layout.fragment_cumulative_discounts

    private val adapter = RecyclerAdapter()

    override val screenName: Analytics.ScreenName get() =
        Analytics.ScreenName.CumulativeDiscounts

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the view is rebuilt from the back stack. The
        // view model keeps its own flag so that the load happens only once.
        viewModel.start()

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so a
        // stale binding is never touched.
        viewModel.toolbarLiveData.observe(viewLifecycleOwner) { binding.toolbar.bindState(it) }

        with(binding) {
            initOffsetListener(appBar, toolbar, textViewTitle)
        }

        binding.recyclerCumulativeDiscounts.adapter = adapter

        binding.recyclerCumulativeDiscounts.addItemDecoration(SpacingItemDecoration())

        // Empty lists are dropped here, so this flow never binds an empty list to the adapter. The
        // view model's state flow still receives them and maps an empty list to ListState(0,
        // true).
        val items = viewModel.cumulativeDiscountsDelegate.items
            .filter { it.isNotEmpty() }
            .onEach(::attachListenersForFirstCumulativeDiscountState)
        val itemsOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts a
        // fresh collection when it returns to STARTED.
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                items.collect { adapter.bindState(it) }
            }
        }

        val listState = viewModel.state
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // type is 2 (View.OVER_SCROLL_NEVER) only when the list holds the single
                // loading/error item, and the title is hidden in that same case. Otherwise type is
                // 0 (OVER_SCROLL_ALWAYS) and the title is shown.
                listState.collect { state ->
                    binding.recyclerCumulativeDiscounts.overScrollMode = state.type
                    binding.textViewTitle.isVisible = state.visible
                }
            }
        }
    }

    private fun attachListenersForFirstCumulativeDiscountState(items: List<RecyclerItem>) {
        // Called for every new list of cumulative discount items before it is shown
    }
}
