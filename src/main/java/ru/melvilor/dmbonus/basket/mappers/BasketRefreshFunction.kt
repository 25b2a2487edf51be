/*
 * Wraps a bound receiver as a no-argument callback; invoking it casts the receiver to
 * BasketBonusCardMapper and calls reportCartEdit, so any other receiver type fails with
 * ClassCastException.
 */
package ru.melvilor.dmbonus.basket.mappers

import kotlin.jvm.internal.FunctionReferenceImpl

class BasketRefreshFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver,  owner,  name,  signature,  flags), () -> Unit {
    override fun invoke() {
        (receiver as BasketBonusCardMapper).reportCartEdit()
    }
}
