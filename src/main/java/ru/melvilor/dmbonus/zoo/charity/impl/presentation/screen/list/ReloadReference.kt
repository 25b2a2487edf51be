/*
 * Calls reload() on the bound ZooCharityListViewModel as a no-argument callback. The receiver must
 * be that view model, or the cast throws.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReloadReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (receiver as ZooCharityListViewModel).reload()
    }
}
