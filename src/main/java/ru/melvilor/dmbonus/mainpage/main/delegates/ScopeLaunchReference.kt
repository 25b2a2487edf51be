/*
 * Bound no-argument function reference: calling it casts the receiver to
 * SaleAtFavoriteStoreDelegate and launches SaleAtFavoriteStoreLaunchLambda in that delegate's
 * scope, starting one new coroutine per call.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

public class ScopeLaunchReference(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>?,
    functionName: String,
    functionSignature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, ownerClass, functionName, functionSignature, flags), () -> Unit {

    override fun invoke() {
        val obj = receiver as SaleAtFavoriteStoreDelegate
        obj.getDelegateScope().launch(block = SaleAtFavoriteStoreLaunchLambda(obj))
    }
}
