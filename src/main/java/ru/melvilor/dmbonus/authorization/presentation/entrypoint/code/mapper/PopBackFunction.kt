/*
 * Wraps an AppNavigator as a no-argument function reference. Invoking it casts the stored receiver
 * to AppNavigator and calls pop, so a receiver of any other class throws ClassCastException.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper

import kotlin.jvm.internal.AdaptedFunctionReference
import ru.melvilor.dmbonus.nav.AppNavigator

internal class PopBackFunction(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : () -> Unit, AdaptedFunctionReference(arity, receiver, owner, name, signature, flags) {

    override fun invoke() {
        (receiver as AppNavigator).pop()
    }
}
