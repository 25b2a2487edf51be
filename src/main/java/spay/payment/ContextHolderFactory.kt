/*
 * Dagger factory that, on every get, asks the wrapped Context factory for a Context and wraps it
 * in a new ContextHolder.
 */
package spay.payment

import android.content.Context

class ContextHolderFactory(
    contextFactory: dagger.internal.Factory<Context>
) : dagger.internal.Factory<ContextHolder> {
    private val provider: dagger.internal.Factory<Context> = contextFactory

    override fun get(): ContextHolder {
        val context = provider.get()
        return ContextHolder(context)
    }
}
