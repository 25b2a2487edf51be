/*
 * Adapts a plain (Region) -> Unit receiver to the shape of a suspend function. invoke casts the
 * receiver, calls it at once with the region, ignores the continuation and returns Unit. The
 * file-level suppression allows use of the internal FunctionReferenceImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.delegate

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.model.commons.Region

internal class RegionCallbackReference constructor(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function2<Region, Continuation<Unit>, Any?>, SuspendFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(region: Region, continuation: Continuation<Unit>): Any? {
        (receiver as (Region) -> Unit).invoke(region)
        return Unit
    }
}
