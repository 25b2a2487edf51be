/*
 * Dagger factory that, on each get, casts the wrapped provider's value to Context and wraps it in
 * a new ContextHolder.
 */
package spay.payment

import android.content.Context

class ContextBoundFactory(
    contextProvider: dagger.internal.Factory<*>
) : dagger.internal.Factory<Any> {

    private val contextProvider: dagger.internal.Factory<*> = contextProvider

    override fun get(): Any {
        val ctx = contextProvider.get() as Context
        return ContextHolder(ctx)
    }
}
