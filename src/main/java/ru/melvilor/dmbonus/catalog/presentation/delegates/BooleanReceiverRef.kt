/*
 * Adapts a CategoryBlockBuilder into a one-argument Boolean function that hands the flag on to its
 * expandCategories2.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference that forwards a flag to its [CategoryBlockBuilder] receiver.
 */
internal class BooleanReceiverRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Boolean, Any?> {
    /**
     * The flag arrives as p1 and goes on unchanged. The result is Unit.
     */
    override fun invoke(p1: Boolean) {
            // If the bound receiver is not a CategoryBlockBuilder, this cast throws and no
            // expansion happens.
            val builder = (this.receiver as CategoryBlockBuilder)
            builder.expandCategories2(p1)
    }
}
