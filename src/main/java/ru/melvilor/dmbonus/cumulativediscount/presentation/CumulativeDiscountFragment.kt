/*
 * Shows the cumulative discounts list screen. When its view is created, it starts the view model,
 * routes toolbar state to ToolbarStateHandler, links the app bar's offset to the toolbar and
 * title, and attaches the adapter and item decoration. Item lists from the view model's delegate
 * reach the adapter only when they are non-empty and only while the view is at least STARTED.
 * Scroll state is handed to ScrollStateObserver under the same lifecycle.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cumulativediscount.databinding.CumulativeDiscountActivityBinding
import ru.melvilor.dmbonus.cumulativediscount.presentation.decorator.CumulativeDiscountDecoration
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

internal class CumulativeDiscountFragment :
    CumulativeDiscountBaseFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CumulativeDiscounts
    override val defaultBackgroundColor: Int = R.color.base_light4
    override val layoutRes: Int = R.layout.fragment_cumulative_discounts

    private val cumulativeDiscountViewModel: CumulativeDiscountViewModel by viewModels()

    override val viewModel: DelegatingViewModel
        get() = cumulativeDiscountViewModel

    /**
     * Not private because ToolbarStateHandler reads the toolbar and title through it.
     */
    val binding: CumulativeDiscountActivityBinding by viewBindingLazy(CumulativeDiscountBinder())

    /**
     * The adapter lives as long as the fragment, not its view, and is attached to the new list
     * each time the view is created.
     */
    private val adapter = RecyclerAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cumulativeDiscountViewModel.start()

        // Observed with the view's lifecycle, like the flows below.
        cumulativeDiscountViewModel.toolbarStateLiveData.observe(viewLifecycleOwner, ToolbarStateHandler(this))

        with(binding) {
            appBar.initOffsetListener(toolbar, title)
            list.adapter = adapter
            list.addItemDecoration(CumulativeDiscountDecoration())
        }

        // Empty lists are dropped, so the adapter keeps showing its last items instead of being
        // cleared.
        val itemsFlow = NonEmptyListFlow(cumulativeDiscountViewModel.delegate.result)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view falls below STARTED and starts again when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsFlow.collect { adapter.bindState(it) }
            }
        }

        val scrollStateFlow = cumulativeDiscountViewModel.stateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            ScrollStateObserver(viewLifecycleOwner, Lifecycle.State.STARTED, scrollStateFlow, this@CumulativeDiscountFragment).observe()
        }
    }

}
