/*
 * Sets the subtitle's text and colour from a nullable economy hint while the owner is at least in
 * the given state.
 */
package ru.melvilor.dmbonus.countselection.presentation

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.countselection.presentation.model.BoxEconomyHint

class PriceLabelBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<BoxEconomyHint?>,
    private val binding: CountSelectionFragment
) {

    suspend fun bind() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                with(binding.binding.subtitle) {
                    // A null hint or null colour keeps the subtitle's current colour; only a
                    // present resource id changes it.
                    it?.textColorResId?.let { colorRes ->
                        setTextColor(ContextCompat.getColor(context, colorRes))
                    }
                    // A null hint or null text clears the subtitle.
                    text = it?.text.orEmpty()
                }
            }
        }
    }
}
