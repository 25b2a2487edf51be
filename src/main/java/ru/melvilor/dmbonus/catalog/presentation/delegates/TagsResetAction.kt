/*
 * No-argument function reference that resets the tags of the receiving FiltersDelegate.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

class TagsResetAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke() {
        // The receiver must be a FiltersDelegate, or the cast throws.
        FiltersDelegate.resetTags(receiver as FiltersDelegate)
    }
}
