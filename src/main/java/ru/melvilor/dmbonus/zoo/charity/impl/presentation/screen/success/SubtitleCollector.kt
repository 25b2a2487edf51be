/*
 * Sets each text from the flow on the DmTextView while the owner's lifecycle is at least state.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView

internal class SubtitleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<CharSequence>,
    private val view: DmTextView,
) {

    suspend fun collect() {
        // Returns only when the owner is destroyed, and each return to state collects the flow
        // anew.
        owner.repeatOnLifecycle(state) {
            flow.collect { view.setText(it) }
        }
    }
}
