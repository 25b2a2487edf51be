/*
 * Click handler for the pay-bonuses error screen that maps a view event to an action on owner's
 * PayBonusesErrorViewModel.
 */
package spay.payment

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewEventClickListener(
    val owner: PayBonusesErrorFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(owner) {
            val viewModel = viewModel as PayBonusesErrorViewModel
            // This listener always sends the close event
            val viewEvent: Any = CloseClickEvent
            when (viewEvent) {
                // Close dispatches OpenOrderScreenEvent through the SDK reducer directly from the
                // click.
                CloseClickEvent -> {
                    (viewModel.sPaySdkReducer as SPaySdkReducerImpl).dispatch(OpenOrderScreenEvent)
                }
                RetryClickEvent -> {
                    // Retry runs PayBonusesRetryLambda in viewModelScope, so it is cancelled when
                    // the view model is cleared.
                    viewModel.viewModelScope.launch {
                        PayBonusesRetryLambda(viewModel)(this)
                    }
                }
            }
        }
    }
}
