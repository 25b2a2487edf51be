/*
 * Rebuilds the count picker's range, labels and current value from each emitted model; collection
 * runs only while the owner is at least the given lifecycle state.
 */
package ru.melvilor.dmbonus.countselection.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.countselection.presentation.model.CountSelectionModel
import ru.melvilor.dmbonus.ext.orZeroInt
import kotlinx.coroutines.flow.Flow

/** Fills the picker with the option names and selects the current option. */
class PickerCollector(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<CountSelectionModel?>,
    private val fragment: CountSelectionFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                fragment.binding.countPicker.apply {
                    minValue = 0
                    // Labels are cleared before resizing so the range never has to match the
                    // previous option list.
                    displayedValues = null
                    // Three options give maxValue 2; an empty list gives -1, lifted to 0.
                    maxValue = (it?.options?.size.orZeroInt() - 1).coerceAtLeast(0)
                    displayedValues = it?.options?.takeIf { options -> options.isNotEmpty() }
                        ?.map { it.name }?.toTypedArray()
                    value = it?.selectedIndex.orZeroInt()
                }
            }
        }
    }
}
