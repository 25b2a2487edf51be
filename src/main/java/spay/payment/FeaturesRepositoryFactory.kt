/*
 * Builds a new FeaturesRepository on each get call, taking the storage and features handler from
 * their providers at that moment rather than when the factory is constructed.
 */
package spay.payment

import javax.inject.Provider

class FeaturesRepositoryFactory(
    private val storageProvider: dagger.internal.Provider<SPayStorage>,
    featuresHandlerProvider: dagger.internal.Provider<FeaturesHandler>
) : dagger.internal.Factory<FeaturesRepository> {

    private val featuresHandlerProvider: Provider<FeaturesHandler> = featuresHandlerProvider

    override fun get(): FeaturesRepository = FeaturesRepository(
        storageProvider.get(),
        featuresHandlerProvider.get()
    )
}
