/*
 * Bound FunctionReferenceImpl whose invoke forwards order id and guid, both cast to String, to the
 * receiver's openOrderOrAuthorize and yields Unit. A non-String argument fails the cast.
 */
package ru.melvilor.dmbonus.successpage.mappers

import kotlin.jvm.internal.FunctionReferenceImpl

class AuthorizationFunctionRefAlt(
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
