package spay.payment

import dagger.internal.e
import dagger.internal.k

class SPayRepositoryFactory(
    private val featuresHandlerProvider: k<FeaturesHandler>,
    private val sPayDataContractProvider: k<Marker>,
    private val sPayStorageProvider: k<CardsRepository>,
    private val sPaySdkMerchantOptionsRepositoryProvider: k<MerchantOptionsRepository>
) : e<SPayRepository> {
    override fun get(): SPayRepository {
        // Builds a new repository on every call. Arguments are positional, so their order must
        // match the constructor's parameters.
        return SPayRepository(
            featuresHandlerProvider.get(),
            sPayDataContractProvider.get(),
            sPayStorageProvider.get(),
            sPaySdkMerchantOptionsRepositoryProvider.get()
        )
    }
}
