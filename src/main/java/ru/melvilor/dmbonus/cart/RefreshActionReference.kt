/*
 * Binds a no-argument action to a CartListViewModel that posts a new RecyclerScrollAction(true) on
 * its mutableEvents each time it is called.
 */
package ru.melvilor.dmbonus.cart

import com.melvilor.recycli.adapters.RecyclerAction
import kotlin.jvm.internal.FunctionReferenceImpl

class RefreshActionReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        (receiver as CartListViewModel).mutableEvents.post(RecyclerAction.RecyclerScrollAction(true))
    }
}
