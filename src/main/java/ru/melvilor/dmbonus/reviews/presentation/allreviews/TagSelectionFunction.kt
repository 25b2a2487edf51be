/*
 * Applies a tapped tag as a filter on the bound AllReviewsViewModel.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.tag.TagItem

final class TagSelectionFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<TagItem.State, Unit> {
    /**
     * Only the tag's id is used, wrapped in a one-element list. The second argument to
     * applyFilters is always false here.
     */
    override fun invoke(tagState: TagItem.State) {
        ((receiver) as AllReviewsViewModel).applyFilters(listOf(tagState.id), false)
    }
}
