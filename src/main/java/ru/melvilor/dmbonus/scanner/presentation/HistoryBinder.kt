/*
 * Applies scan-history states to the fragment's history list and sheet while the owner's lifecycle
 * is at least minState. Null states and null history lists are skipped. Otherwise the adapter gets
 * the list, the sheet's sizing follows the entry count, and after the first initialisation the
 * instruction sheet may be hidden.
 */
package ru.melvilor.dmbonus.scanner.presentation

import android.view.ViewGroup
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.scanner.presentation.delegate.history.ScanHistoryViewModel

class HistoryBinder(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val minState: androidx.lifecycle.Lifecycle.State,
    private val flow: kotlinx.coroutines.flow.Flow<ScanHistoryViewModel.HistoryState?>,
    private val fragment: BarcodeScannerFragment
) {
    suspend fun bind() {
        owner.repeatOnLifecycle(minState) {
            flow.collect { historyState ->
                historyState?.let { state ->
                    (state.historyList)?.let { history ->
                        fragment.historyAdapter?.bindState(history)
                        // A single entry keeps the sheet wrapped around its content
                        fragment.historySheetBehaviour?.isFitToContents = history.size <= 1
                        // Height mirrors isFitToContents: 0 or 1 entries wrap content, while 2 or
                        // more fill the parent.
                        fragment.historySheet?.layoutParams?.height = if (history.size <= 1) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        // The first emission leaves the instruction sheet alone. Later ones hide
                        // it unless the toolbar shows a back button or its state is null.
                        if (!state.firstInit) {
                            fragment.viewModel.toolbarState.value?.let {
                                if (!it.showBackButton) {
                                    fragment.instructionSheetBehaviour?.state = BottomSheetBehavior.STATE_HIDDEN
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
