/*
 * Dagger factory that builds a BindingSessionRepository from five providers; each get call pulls
 * the dependencies again and creates a new repository.
 */
package spay.payment

import dagger.internal.Factory
import dagger.internal.Provider

internal class SPaySdkViewModelFactory(
    private val repositoryProvider: SPayRepositoryFactory,
    private val commonRepositoryProvider: CommonRepositoryFactory,
    private val reducerProvider: Provider<SdkDependency>,
    private val featuresProvider: Provider<FeaturesHandler>,
    private val configProvider: Provider<Tag2>
) : Factory<BindingSessionRepository> {

    override fun get(): BindingSessionRepository = BindingSessionRepository(
        repositoryProvider.get(),
        commonRepositoryProvider.get(),
        reducerProvider.get(),
        featuresProvider.get(),
        configProvider.get(),
    )
}
