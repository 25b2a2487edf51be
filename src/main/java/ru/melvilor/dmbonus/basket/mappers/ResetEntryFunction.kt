/*
 * A no-argument callback bound to a BasketBonusCardMapper receiver; invoking it calls
 * navMultiFeaturesFacade.open with a null argument, and any other receiver type fails the cast.
 */
package ru.melvilor.dmbonus.basket.mappers

import kotlin.jvm.internal.FunctionReferenceImpl

class ResetEntryFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver,  owner,  name,  signature,  flags), () -> Unit {
    override fun invoke() {
        (receiver as BasketBonusCardMapper).navMultiFeaturesFacade.open(null)
    }
}
