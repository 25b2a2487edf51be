/*
 * Adapts a zero-argument callable reference bound to an AppNavigator so that invoking it calls
 * pop() on that navigator.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.AdaptedFunctionReference
import ru.melvilor.dmbonus.nav.AppNavigator

class PopNavFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * The receiver must be an AppNavigator, or the cast throws.
     */
    override fun invoke() {
        (this.receiver as AppNavigator).pop()
    }
}
