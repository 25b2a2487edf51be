/*
 * Function reference that opens a link through the receiving SuggestionsState's external
 * navigator.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

class ExternalLinkOpener(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Any?> {
    /**
     * A receiver that is not a SuggestionsState throws ClassCastException.
     */
    override fun invoke(link: String) {
        (receiver as SuggestionsState).navExternal.openLink(link)
    }
}
