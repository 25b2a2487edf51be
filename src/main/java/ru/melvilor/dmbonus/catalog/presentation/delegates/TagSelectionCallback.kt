/*
 * Function reference that clears a tag's selection by passing the receiving FiltersDelegate and
 * the tag state to removeFilterTagSelection.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagSelectionCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<TagItem.State, Any?> {

    override fun invoke(tagState: TagItem.State) {
        // The receiver must be a FiltersDelegate, otherwise this cast throws ClassCastException.
        FiltersDelegate.removeFilterTagSelection(receiver as FiltersDelegate, tagState)
    }
}
