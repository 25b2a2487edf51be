/*
 * Dependency factory that builds a new ResourceProvider on each get, using the Context from the
 * wrapped factory.
 */
package spay.payment

import android.content.Context

internal class ContextFactory(
    private val contextInstance: dagger.internal.Factory<*>,
) : dagger.internal.Factory<ResourceProvider> {
    override fun get(): ResourceProvider = ResourceProvider(contextInstance.get() as Context)
}
