/*
 * Launches CreateBindingOtpLambda with the view model and name in the view model's scope and
 * returns without waiting for it.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelLaunchLambda(
    private val viewModel: BuildFilterBlocksContinuation,
    private val name: String
) {
    fun invoke() {
        viewModel.viewModelScope.launch(block = CreateBindingOtpLambda(viewModel, name, null))
    }
}
