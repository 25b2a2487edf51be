/*
 * Keeps a SizeSelectorView in step with a flow of SizeSelector.State, collecting only while the
 * owner is at least at the given lifecycle state and binding each emitted state to the view.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelector
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelectorView
import kotlinx.coroutines.flow.Flow

class SizeSelectorStateBinder(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val flow: Flow<SizeSelector.State>,
  private val view: SizeSelectorView,
) {

  /**
   * This suspends until the owner is destroyed, and collection restarts each time the state is
   * reached again.
   */
  suspend fun bind() {
    owner.repeatOnLifecycle(state) {
      flow.collect { state ->
        view.bindState(state)
      }
    }
  }
}
