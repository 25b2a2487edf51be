/*
 * Adapts a one-argument item callback, held as the function-reference receiver, to a two-argument
 * suspend-style signature; invoke passes the item through, ignores the continuation and always
 * returns Unit without suspending.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

internal class RecyclerItemClickAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function2<RecyclerItem, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: RecyclerItem, continuation: Continuation<Unit>): Any? {
        (receiver as Function1<RecyclerItem, Any?>).invoke(item)
        return Unit
    }
}
