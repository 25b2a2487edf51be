package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ResetStateFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function0<Unit> {
    override fun invoke() {
        with(receiver as TriggerCommunicationPresenter) {
            behaviorState = 3
            isFormSubmitted = true
            isSuccessShown = true
            // Runs after the assignments so the rebuilt state sees state 3 and both flags set to
            // true.
            updateState()
        }
    }
}
