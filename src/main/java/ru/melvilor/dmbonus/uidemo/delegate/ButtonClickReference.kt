/*
 * Bound function reference that takes no arguments and, when invoked, shows an "onButtonClick"
 * toast through its receiver's navDialog.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.FunctionReferenceImpl

class ButtonClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * The receiver must be a RadioItemDelegate, or this cast throws.
     */
    override fun invoke() {
        (receiver as RadioItemDelegate).navDialog.showToast("onButtonClick")
    }
}
