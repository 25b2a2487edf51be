/*
 * Wraps an AppNavigator as a no-argument callback, so each invocation calls pop on that navigator.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.nav.AppNavigator
import kotlin.jvm.internal.AdaptedFunctionReference

internal class NavPopFunction(arity: Int, receiver: Any?, type: Class<*>?, name: String?, signature: String?, flags: Int) :
    AdaptedFunctionReference(arity, receiver, type, name, signature, flags), () -> Unit {
    /**
     * A receiver of any other type makes this cast throw ClassCastException.
     */
    override fun invoke() {
        (receiver as AppNavigator).pop()
    }
}
