package ru.melvilor.dmbonus.checkout.model

sealed class MessageState {
    /**
     * A message whose button runs [onButtonClick].
     */
    interface WithButton {
        val onButtonClick: () -> Unit
    }

    object HiddenMessageState : MessageState()
    /**
     * Equality includes the lambda, so two ShowMessageState values with separate lambdas differ.
     */
    data class ShowMessageState(val message: String, val buttonText: String, val action: () -> Unit) : MessageState(), WithButton {
        override val onButtonClick: () -> Unit get() = action
    }
}
