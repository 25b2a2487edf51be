/*
 * Reacts to a tag item event by telling the bound CatalogFastFiltersDelegate that its filters
 * changed.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.tag.TagItem

/**
 * Tag click: notifies the [CatalogFastFiltersDelegate] receiver about changed filters.
 */
internal class TagClickHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<TagItem.State, Any?> {
    /**
     * The tag state p1 is ignored, so every call sends the same notification whichever tag fired
     * it.
     */
    override fun invoke(p1: TagItem.State) {
            // The bound receiver must be a CatalogFastFiltersDelegate, or the cast throws.
            val delegate = (this.receiver as CatalogFastFiltersDelegate)
                delegate.notifyFiltersChanged()
    }
}
