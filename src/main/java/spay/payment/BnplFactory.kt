/*
 * Dagger factory that builds a new SPayEventHandler on each get(), casting the two providers'
 * results to the expected types.
 */
package spay.payment

class BnplFactory(
    val repositoryProvider: PaymentContextProvider,
    val reducerProvider: dagger.internal.Provider<*>,
) : dagger.internal.Factory<SPayEventHandler> {
    override fun get(): SPayEventHandler = SPayEventHandler(repositoryProvider.get() as PaymentContext, reducerProvider.get() as SdkDependency)
}
