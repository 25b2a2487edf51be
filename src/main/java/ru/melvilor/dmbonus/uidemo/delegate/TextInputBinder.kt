package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The bound receiver must be an EmptyDemoDelegate, or each cast in invoke throws
 * ClassCastException. The title is assigned before onEvent, so the refresh sees the new value.
 */
class TextInputBinder(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    boundReceiver,
    owner,
    name,
    signature,
    flags
), Function3<Boolean, String, String, Any?> {

    // Only the first text is applied; the flag and the second text are ignored.
    override fun invoke(done: Boolean, value: String, previous: String) {
        (receiver as EmptyDemoDelegate).title = value
        (receiver as EmptyDemoDelegate).parent?.onEvent()
    }
}
