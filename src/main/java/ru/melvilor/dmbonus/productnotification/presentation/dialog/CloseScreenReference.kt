/*
 * Wraps an AppNavigator as a no-argument function reference. Invoking it casts the stored receiver
 * to AppNavigator and calls retry on it.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator

class CloseScreenReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (receiver as AppNavigator).retry()
    }
}
