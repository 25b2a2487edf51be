package ru.melvilor.dmbonus

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.zoo.R

/**
 * Function reference that shows the "web auth declined" message.
 */
internal class WebAuthDeclinedAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        // The receiver must be a MainViewModel; any other receiver makes the cast throw
        // ClassCastException.
        with(receiver as MainViewModel) {
            nav.showSuccess(resManager.getString(R.string.web_auth_declined), false)
        }
    }
}
