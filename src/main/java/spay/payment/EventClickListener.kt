/*
 * Handles a click by sending the fixed event to the action view model, either as a close action to
 * its reducer or as a launched coroutine.
 */
package spay.payment

import android.view.View

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

internal class EventClickListener(private val fragment: ActionFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel as ActionViewModel
        val event: Any = ActionClickEvent
        when (event) {
            CloseClickEvent -> {
                (viewModel.reducer as EventHandler).dispatch(CloseAction)
                return
            }

            ActionClickEvent -> {
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = ActionClickLambda(viewModel, null))
            }
        }
    }
}
