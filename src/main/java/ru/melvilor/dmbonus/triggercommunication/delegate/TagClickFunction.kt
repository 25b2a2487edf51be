package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class TagClickFunction(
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
), Function1<String, Unit> {
    override fun invoke(p0: String) {
        (receiver as TriggerCommunicationPresenter).run {
            markContentViewed()
            // The tag string goes to openUrl unchanged. Viewing is marked even when
            // productDelegate is null.
            productDelegate?.openUrl(p0)
        }
    }
}
