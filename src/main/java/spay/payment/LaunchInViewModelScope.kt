/*
 * When invoked, launches HandleActionBlock for the given action in the view model's scope, so
 * clearing the view model cancels that work.
 */
package spay.payment

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class LaunchInViewModelScope(
    private val viewModel: BuildFilterBlocksContinuation,
    private val action: CreateOtpSdkUseCaseParams
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(block = HandleActionBlock(viewModel, action))
    }
}
