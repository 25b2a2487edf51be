/*
 * Dagger factory that builds a ContextBoundProvider around the Context held by an instance
 * factory.
 */
package spay.payment

import android.content.Context
import dagger.internal.Factory
import dagger.internal.InstanceFactory

internal class ContextProviderFactory(
    private val contextProvider: InstanceFactory<Context>
) : Factory<ContextBoundProvider> {

    /**
     * Each call creates a new provider.
     */
    override fun get(): ContextBoundProvider = ContextBoundProvider(
        context = contextProvider.get()
    )
}
