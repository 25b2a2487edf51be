/*
 * Binds every emitted button state, null included, onto the given button view through
 * bindStateOptional, and suspends until the lifecycle owner is destroyed.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

suspend fun ButtonStateBinder(
  lifecycleOwner: LifecycleOwner,
  state: Lifecycle.State,
  stateFlow: Flow<ButtonItem.State?>,
  button: ButtonItemView
) {
  // Collection starts each time the owner reaches the given state and is cancelled whenever it
  // drops below it.
  lifecycleOwner.repeatOnLifecycle(state) {
    stateFlow.collect {
      button.bindStateOptional(it)
    }
  }
}
