package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class DismissContentFunction(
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
    /**
     * The receiver must be a TriggerCommunicationPresenter; any other receiver throws
     * ClassCastException here.
     */
    override fun invoke() {
        (receiver as TriggerCommunicationPresenter).dismissContent()
    }
}
