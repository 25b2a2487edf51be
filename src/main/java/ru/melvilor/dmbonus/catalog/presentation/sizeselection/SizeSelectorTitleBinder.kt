package ru.melvilor.dmbonus.catalog.presentation.sizeselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView

class SizeSelectorTitleBinder(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val flow: z0<CharSequence?>,
  private val view: DmTextView,
) {

  /**
   * Same lifecycle rule as the state binder. A null text is passed to the view unchanged.
   */
  suspend fun bind() {
    owner.repeatOnLifecycle(state) {
      flow.b { text ->
        view.text = text
      }
    }
  }
}
