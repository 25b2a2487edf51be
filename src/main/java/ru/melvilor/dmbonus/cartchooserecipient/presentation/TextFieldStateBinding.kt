package ru.melvilor.dmbonus.cartchooserecipient.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

internal class TextFieldStateBinder(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<TextFieldItem.State>,
    private val view: TextFieldItemView
) {

    // Pushes every emitted state into the view while the owner is at least in lifecycleState.
    suspend fun bind() {
        // Collection is cancelled when the owner drops below lifecycleState and restarted on
        // return, so the flow is re-collected each time; bind suspends until the owner is
        // destroyed.
        owner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect {
                view.bindState(it)
            }
        }
    }
}
