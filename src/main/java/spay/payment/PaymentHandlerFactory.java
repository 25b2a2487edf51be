package spay.payment;

/**
 * Builds a new PaymentHandler on every get from seven providers.
 */
public final class PaymentHandlerFactory implements dagger.internal.e {
    public final ProvidersModule dispatcherModule;
    public final javax.inject.Provider markerProvider;
    public final dagger.internal.k sdkSourceProvider;
    public final dagger.internal.k hintsProvider;
    public final javax.inject.Provider featuresHandlerProvider;
    public final dagger.internal.k cardsRepositoryProvider;
    public final dagger.internal.k mviHandlerProvider;

    public PaymentHandlerFactory(ProvidersModule providersModule, dagger.internal.k markerProvider, dagger.internal.k sdkSourceProvider, dagger.internal.k hintsProvider, dagger.internal.k featuresHandlerProvider, dagger.internal.k cardsRepositoryProvider, dagger.internal.k mviHandlerProvider) {
        this.dispatcherModule = providersModule;
        this.markerProvider = markerProvider;
        this.sdkSourceProvider = sdkSourceProvider;
        this.hintsProvider = hintsProvider;
        this.featuresHandlerProvider = featuresHandlerProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.mviHandlerProvider = mviHandlerProvider;
    }

    @Override
    public final Object get() {
        PaymentHandler handler = new PaymentHandler((ActionDispatcher) this.dispatcherModule.get(), (Marker) this.markerProvider.get(), (SdkSource) this.sdkSourceProvider.get(), (PaymentHintsProvider) this.hintsProvider.get(), (FeaturesHandler) this.featuresHandlerProvider.get(), (CardsRepository) this.cardsRepositoryProvider.get(), (MviHandler) this.mviHandlerProvider.get());
        return handler;
    }
}
