/*
 * Dagger factory that builds a new FingerprintViewModel on each get call. It takes a
 * FingerprintInteractor and a ProductPageDelegate from the two providers and casts each one; a
 * provider that yields another type makes get throw ClassCastException.
 */
package spay.payment

import javax.inject.Provider

class FingerprintViewModelFactory(
    private val fingerprintInteractorProvider: FingerprintInteractorFactory,
    sPayDataContractProvider: dagger.internal.Provider<*>
) : dagger.internal.Factory<Any> {
    private val sPayDataContractProvider: Provider<*> = sPayDataContractProvider

    override fun get(): Any {
        val fingerprintInteractor = fingerprintInteractorProvider.get() as FingerprintInteractor
        val contract = sPayDataContractProvider.get() as ProductPageDelegate
        // Instantiate target ViewModel with dependencies
        return FingerprintViewModel(fingerprintInteractor, contract)
    }
}
