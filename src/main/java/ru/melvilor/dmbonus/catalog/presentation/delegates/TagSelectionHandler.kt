/*
 * Function reference that removes a tag's filter selection through
 * FiltersDelegate.removeFilterTagSelection, using its receiver as the delegate.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagSelectionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<TagItem.State, Any?> {

    override fun invoke(tagState: TagItem.State) {
        // Casting a receiver that is not a FiltersDelegate throws ClassCastException.
        FiltersDelegate.removeFilterTagSelection(receiver as FiltersDelegate, tagState)
    }
}
