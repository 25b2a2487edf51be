package ru.melvilor.dmbonus.checkout.model

sealed class MessageState {
    object HiddenMessageState : MessageState()
    /**
     * Equality includes the lambda, so two SHOW values with separate lambdas differ.
     */
    data class SHOW(val message: String, val buttonMessage: String, val actionClicked: () -> Unit) : MessageState()
}
