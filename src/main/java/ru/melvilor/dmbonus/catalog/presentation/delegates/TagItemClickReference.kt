/*
 * A function reference object that, when invoked with a tag state, forwards it to applyTagFilter
 * on its receiver, which must be a CatalogFastFiltersDelegate.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagItemClickReference2(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<TagItem.State, Any?> {
    override fun invoke(p1: TagItem.State) {
        (receiver as CatalogFastFiltersDelegate).applyTagFilter(p1)
    }
}
