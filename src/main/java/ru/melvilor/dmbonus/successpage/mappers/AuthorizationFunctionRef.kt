/*
 * Adapts a two-argument function reference bound to a SuccessPageMapper. Invoke casts the receiver
 * and both arguments to String, calls openOrderOrAuthorize and returns Unit.
 */
package ru.melvilor.dmbonus.successpage.mappers

import kotlin.jvm.internal.FunctionReferenceImpl

class AuthorizationFunctionRef(
    arity: Int,
    abstraction: Any,
    nameAbstraction: Class<*>,
    functionName: String,
    function: String,
    flags: Int
) : FunctionReferenceImpl(arity, abstraction, nameAbstraction, functionName, function, flags),
    Function2<Any?, Any?, Any?> {
    override fun invoke(orderId: Any?, guid: Any?): Any? {
        (receiver as SuccessPageMapper).openOrderOrAuthorize(orderId as String, guid as String)
        return Unit
    }
}
