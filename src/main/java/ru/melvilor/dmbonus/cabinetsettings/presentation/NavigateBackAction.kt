/*
 * Wraps a no-argument call that pops the top screen off the bound AppNavigator; the receiver must
 * be an AppNavigator or the cast throws.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlin.jvm.internal.AdaptedFunctionReference
import ru.melvilor.dmbonus.nav.AppNavigator

class NavigateBackAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        (receiver as AppNavigator).pop()
        return Unit
    }
}
