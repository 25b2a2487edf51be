/*
 * Renders the promo-coins main screen as a grid RecyclerView driven by PromocoinsMainViewModel
 * state. onViewCreated wires the grid layout manager, the span lookup and the item decoration
 * around one lazily created adapter. It then collects the view model's state only while the view
 * is at least STARTED. onStart and onStop forward to the view model, so its work follows the
 * fragment's visible lifecycle.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsListBinding
import ru.melvilor.dmbonus.promocoins.utils.PrizeItemDecoration
import ru.melvilor.dmbonus.promocoins.utils.PrizeSpanSizeLookup
import ru.melvilor.dmbonus.ui.DMOverScrollGridLayoutManager
import ru.melvilor.dmbonus.zoo.R

class PromocoinsMainFragment : HiltMainFragmentBase(), ViewMarker {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PromocoinsMainScreen

    override val viewModel: PromocoinsMainViewModel by viewModels()

    override val defaultBackgroundColor: Int? get() = R.color.surface_secondary

    override val layoutRes get() = R.layout.fragment_promocoins_main_screen
    private val viewBinding by viewBindingLazy { PromocoinsListBinding.bind(it) }

    /**
     * This single instance is shared by the span lookup and the RecyclerView, so span sizes are
     * looked up against the same items that are displayed.
     */
    private val adapter: RecyclerAdapter by fragmentLazy { MainAdapterOrThemeSupplier(0).invoke() as RecyclerAdapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.recyclerView.run {
            // The grid has FULL_TOP_SPAN_COUNT columns, 2 here; PrizeSpanSizeLookup decides how
            // many of them each item spans.
            layoutManager = DMOverScrollGridLayoutManager(requireContext(), FULL_TOP_SPAN_COUNT).apply {
                spanSizeLookup = PrizeSpanSizeLookup(this@PromocoinsMainFragment.adapter)
            }
            addItemDecoration(PrizeItemDecoration())
            adapter = this@PromocoinsMainFragment.adapter
        }

        val stateFlow = viewModel.state
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs on the view lifecycle, so it is cancelled when the view drops below
            // STARTED and restarts with a fresh collect when it returns.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    state ?: return@collect
                    adapter.bindState(state.recyclerItems)
                    // A null color leaves whatever background is already set, such as
                    // defaultBackgroundColor.
                    state.backgroundColor?.let {
                        viewBinding.run {
                            root.setBackgroundColor(it)
                        }
                    }
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    private companion object {
        const val FULL_TOP_SPAN_COUNT = 2
    }

}
