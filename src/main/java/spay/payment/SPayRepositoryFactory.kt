/*
 * Dagger factory that builds a new SPayRepository on every get call, taking one value from each of
 * four providers.
 */
package spay.payment

import dagger.internal.Factory
import dagger.internal.Provider

class SPayRepositoryFactory(
    private val featuresHandlerProvider: Provider<FeaturesHandler>,
    private val sPayDataContractProvider: Provider<Marker>,
    private val sPayStorageProvider: Provider<CardsRepository>,
    private val sPaySdkMerchantOptionsRepositoryProvider: Provider<MerchantOptionsRepository>
) : Factory<SPayRepository> {
    /**
     * Arguments are passed by position, so the provider order must match the SPayRepository
     * constructor parameters.
     */
    override fun get(): SPayRepository {
        return SPayRepository(
            featuresHandlerProvider.get(),
            sPayDataContractProvider.get(),
            sPayStorageProvider.get(),
            sPaySdkMerchantOptionsRepositoryProvider.get()
        )
    }
}
