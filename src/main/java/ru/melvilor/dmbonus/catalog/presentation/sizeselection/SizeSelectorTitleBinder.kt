/*
 * Sets a DmTextView's text from a flow of CharSequence?, collecting only while the owner is at
 * least at the given lifecycle state and restarting each time it returns there.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import kotlinx.coroutines.flow.Flow

class SizeSelectorTitleBinder(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val flow: Flow<CharSequence?>,
  private val view: DmTextView,
) {

  suspend fun bind() {
    owner.repeatOnLifecycle(state) {
      // A null emission is passed to the view as is.
      flow.collect { text ->
        view.text = text
      }
    }
  }
}
