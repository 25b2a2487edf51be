/*
 * A no-argument function reference whose invoke casts its bound receiver to BonusDelegate and
 * reads its class, returning nothing.
 */
package ru.melvilor.dmbonus.basket.delegates.bonus

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class BasketBonusFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Unit> {
    override fun invoke() {
        (receiver as BonusDelegate).javaClass
    }

}
