package spay.payment

import androidx.lifecycle.viewModelScope

class ViewModelLaunchLambda(
    private val viewModel: BuildFilterBlocksContinuation,
    private val name: String
) {
    fun invoke() {
        // Starts CreateBindingOtpLambda with name in the view model's scope and returns without
        // waiting.
        kotlinx.coroutines.h.c(
            viewModel.viewModelScope,
            null,
            null,
            CreateBindingOtpLambda(viewModel, name, null),
            3
        )
    }
}
