/*
 * Drives the history bottom sheet from a stream of sheet states while the owner's lifecycle is at
 * least minState. A state is acted on only when the instruction sheet is hidden. Otherwise the
 * history sheet is made hideable and hidden, whatever state arrived.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.scanner.presentation.delegate.history.ScanHistoryViewModel

class SheetStateBinder(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val minState: androidx.lifecycle.Lifecycle.State,
    private val flow: kotlinx.coroutines.flow.Flow<ScanHistoryViewModel.SheetState>,
    private val fragment: BarcodeScannerFragment
) {
    suspend fun bind() {
        owner.repeatOnLifecycle(minState) {
            flow.collect { currentHistorySheetState ->
                // The history sheet is only shown while the instruction sheet is hidden
                if (fragment.instructionSheetBehaviour?.state == BottomSheetBehavior.STATE_HIDDEN) {
                    when (currentHistorySheetState) {
                        // EXPANDED needs no action here, so the sheet stays as it is.
                        ScanHistoryViewModel.SheetState.EXPANDED -> Unit
                        ScanHistoryViewModel.SheetState.CLOSED -> fragment.animateSheetTranslation(false)
                        // The behaviour is collapsed before the sheet's translation is animated
                        // with true.
                        ScanHistoryViewModel.SheetState.COLLAPSED -> {
                            fragment.historySheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
                            fragment.animateSheetTranslation(true)
                        }
                    }
                } else {
                    // Hideable must be set first, because BottomSheetBehavior ignores STATE_HIDDEN
                    // on a sheet that is not hideable. Nothing in this code sets it back to false.
                    fragment.historySheetBehaviour?.isHideable = true
                    fragment.historySheetBehaviour?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
    }
}
