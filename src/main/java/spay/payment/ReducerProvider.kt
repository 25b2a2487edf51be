/*
 * A Dagger factory that builds a new ReducerImpl on each get, using the provided SDK dependency.
 */
package spay.payment

import dagger.internal.Factory
import dagger.internal.Provider

class ReducerProvider(private val reducerProvider: Provider<SdkDependency>) : Factory<ReducerImpl> {
    override fun get(): ReducerImpl = ReducerImpl(reducerProvider.get())
}
