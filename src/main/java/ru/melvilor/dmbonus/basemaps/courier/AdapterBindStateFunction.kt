/*
 * A function reference whose invoke casts its bound receiver to RecyclerAdapter and hands the list
 * to bindState, so a receiver of any other type makes the cast throw.
 */
package ru.melvilor.dmbonus.basemaps.courier

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AdapterBindStateFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<List<RecyclerItem>, Any?> {

    override fun invoke(list: List<RecyclerItem>) {
        (this.receiver as RecyclerAdapter).bindState(list)
    }
}
