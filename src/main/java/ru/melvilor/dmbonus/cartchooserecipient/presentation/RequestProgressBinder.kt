/*
 * Shows the fragment's request progress view for every non-idle request state and passes each
 * state into it, collecting only while the owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RequestProgressBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val view: ChooseRecipientFragment,
){
    @Suppress("NAME_SHADOWING")
    suspend fun bind() {
        owner.repeatOnLifecycle(state) {
            flow.collect { state ->
                with(view.binding) {
                    with(chooseRecipientProgress) {
                        // Only Idle hides the view; every other state makes it visible before it
                        // is bound.
                        visibility = if (state is RequestState.Idle) View.GONE else View.VISIBLE
                    }
                    chooseRecipientProgress.bindState(state)
                }
            }
        }

    }
}
