/*
 * Dagger factory that builds a new SPayCallbackSuccess on every get. It takes one value from each
 * provider, cast to PaymentContext and ProductPageDelegate, and a mismatched type throws
 * ClassCastException.
 */
package spay.payment

import javax.inject.Provider

internal class ViewModelFactory2(private val repositoryProvider: RepositoryFactory,
                                 dataContractProvider: dagger.internal.Provider<*>
    ) : dagger.internal.Factory<SPayCallbackSuccess> {
    private val dataContractProvider: Provider<*> = dataContractProvider

    override fun get(): SPayCallbackSuccess {

        return SPayCallbackSuccess(
            repositoryProvider.get() as PaymentContext,
            dataContractProvider.get() as ProductPageDelegate
        )
    }
}
