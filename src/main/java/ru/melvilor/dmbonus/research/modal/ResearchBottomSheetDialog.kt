/*
 * Shows a research selection list as a bottom sheet whose header, search field, list, progress
 * indicator and dismissal are driven by flows from ResearchDialogViewModel. The sheet settings are
 * picked once, lazily, from the view model's researchSelection, so breed selection opens with
 * peekScreenPartial 1f and, when searching, expanded with an extra top margin. onViewCreated
 * attaches the recycler adapter and then starts one collector per flow on the view lifecycle, so
 * binding stops when the view stops and resumes on restart. Any emission on events dismisses the
 * dialog.
 */
package ru.melvilor.dmbonus.research.modal

import ru.melvilor.dmbonus.utils.DimensionUtils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.fragmentValue
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.model.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.model.research.ResearchFeatureSelection
import ru.melvilor.dmbonus.research.modal.databinding.ResearchDialogBinding
import ru.melvilor.dmbonus.zoo.R

class ResearchBottomSheetDialog : ResearchBaseDialog() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ResearchBottomSheetDialog

    override val contentLayoutId: Int = R.layout.dialog_research

    /**
     * Lazy, so the selection is read on first access to settings and the result is kept;
     * BreedsPetProfile with isSearch true gives DEFAULT copied with a 40 dp top margin, isExpanded
     * true and peekScreenPartial 1f.
     */
    private val settingsLazy: BottomSheetDialogSettings by lazy {
        when (val selection = viewModel.researchSelection) {
            is ResearchFeatureSelection.TypePetProfile -> BottomSheetDialogSettings.DEFAULT
            is ResearchFeatureSelection.BreedsPetProfile -> if (selection.isSearch) {
                BottomSheetDialogSettings.DEFAULT.copy(
                    topMarginInner = DimensionUtils.dpToPx(40),
                    isExpanded = true,
                    peekScreenPartial = 1f
                )
            } else {
                BottomSheetDialogSettings.DEFAULT.copy(
                    peekScreenPartial = 1f
                )
            }
            else -> BottomSheetDialogSettings.DEFAULT
        }
    }

    override val settings: BottomSheetDialogSettings
        get() = settingsLazy

    override val viewModel: ResearchDialogViewModel by viewModels()

    /**
     * Built by the fragmentValue delegate from this lambda rather than held in a plain field.
     */
    private val adapter: RecyclerAdapter by fragmentValue {
        RecyclerAdapter()
    }

    private val binding: ResearchDialogBinding by viewBinding(ResearchDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the secondary flow is collected, so states bound to it
        // land in a list that is already on the RecyclerView.
        binding.researchDialogRv.adapter = adapter
        val researchViewModel = viewModel
        // Each flow is collected while the view lifecycle is at least started
        with(viewLifecycleOwner) {
            // Each flow gets its own launch because collect suspends until the flow completes, so
            // one coroutine would never reach the next flow.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    researchViewModel.headerStateFlow.collect { binding.researchDialogHeader.bindState(it) }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    researchViewModel.searchFieldStateFlow.collect { binding.researchDialogSearch.bindState(it) }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    researchViewModel.secondaryStateFlow.collect { adapter.bindState(it) }
                }
            }
        }
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    researchViewModel.requestStateFlow.collect { binding.researchProgress.bindState(it) }
                }
            }
        }
        // The emitted value is ignored; any event simply closes the dialog.
        val events = researchViewModel.events
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    events.collect { dismiss() }
                }
            }
        }
    }
}
