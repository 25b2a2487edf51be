/*
 * Function reference that applies a tag's filter by passing the receiving FiltersDelegate and the
 * tag state to applyTagFilter.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagStateCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<TagItem.State, Any?> {

    override fun invoke(tagState: TagItem.State) {
        // The receiver must be a FiltersDelegate, or this cast throws ClassCastException.
        FiltersDelegate.applyTagFilter(receiver as FiltersDelegate, tagState)
    }
}
