/*
 * Shows the promocoin prizes screen as a grid of recycler items plus an empty-state view, both
 * driven by the view model's uiState. On view creation it sets up the grid's layout manager,
 * spacing decoration and adapter. It then collects uiState while the view is started and pushes
 * each non-null model into the adapter and the empty view. Screen name, background colour and
 * layout are supplied as overrides of HiltPrizesFragmentBase.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsEmptyPrizesBinding
import ru.melvilor.dmbonus.promocoins.utils.PrizeItemDecoration
import ru.melvilor.dmbonus.promocoins.utils.PrizeSpanSizeLookup
import ru.melvilor.dmbonus.ui.DMOverScrollGridLayoutManager
import ru.melvilor.dmbonus.zoo.R

internal class PrizesFragment : HiltPrizesFragmentBase() {
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.PromocoinsPrizesScreen
    override val viewModel: PrizesViewModel by viewModels()
    override val defaultBackgroundColor: Int get() = R.color.surface_secondary
    override val layoutRes: Int? get() = R.layout.fragment_promocoins_prizes_screen

    private val binding = viewBindingLazy(PromocoinsEmptyPrizesBinding::bind)
    private val adapter by fragmentLazy { RecyclerAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.value) {
            // A span count of two; PrizeSpanSizeLookup is handed the adapter so it can size each
            // item's span from the bound items.
            prizesList.layoutManager = DMOverScrollGridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = PrizeSpanSizeLookup(adapter)
            }
            prizesList.addItemDecoration(PrizeItemDecoration())
            prizesList.adapter = adapter
        }

        // The owner is captured once so the coroutine scope and the repeat block share the same
        // view lifecycle, ending collection when the view is destroyed.
        val uiState = viewModel.uiState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted on the next start, replaying the current state.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null models are skipped, leaving the list and empty view as they were.
                uiState.collect { model ->
                    model ?: return@collect
                    // List items are bound on every model, even when the empty state is shown too.
                    adapter.bindState(model.recyclerItems)
                    binding.value.emptyPrizesView.apply {
                        // The empty view is shown only when the model carries an empty-state, and
                        // hidden otherwise.
                        if (model.emptyPrizesState != null) {
                            bindState(model.emptyPrizesState)
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Called after the list and collector are wired, so emitted states have a place to go.
        viewModel.start()
    }

}
