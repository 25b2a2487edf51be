/*
 * Runs as a no-argument callback on a CheckoutButtonDelegate receiver: it marks the button
 * pending, notifies the parent listener of success, then launches the cart submission in that
 * delegate's scope.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class ShowLoadingFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        val javaClass = receiver as CheckoutButtonDelegate
        javaClass.isPending = true
        javaClass.parentListener?.onSuccess()
        javaClass.delegateScope.launch(block = SubmitCartSuspendLambda(javaClass, null))
    }
}
