/*
 * Function reference that applies the filter for a tag state through
 * FiltersDelegate.applyTagFilter on its receiver.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagStateHandler2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<TagItem.State, Any?> {

    override fun invoke(tagState: TagItem.State) {
        // A receiver of any other type than FiltersDelegate throws ClassCastException.
        FiltersDelegate.applyTagFilter(receiver as FiltersDelegate, tagState)
    }
}
