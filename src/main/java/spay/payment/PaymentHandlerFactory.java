/*
 * Factory that assembles a new PaymentHandler on every get. It pulls the dispatcher, marker, SDK
 * source, hints provider, features handler, cards repository and MVI handler from injected sources
 * and casts each to the constructor's type.
 */
package spay.payment;

public final class PaymentHandlerFactory implements dagger.internal.Factory {
    public final ProvidersModule dispatcherModule;
    public final javax.inject.Provider markerProvider;
    public final dagger.internal.Provider sdkSourceProvider;
    public final dagger.internal.Provider hintsProvider;
    public final javax.inject.Provider featuresHandlerProvider;
    public final dagger.internal.Provider cardsRepositoryProvider;
    public final dagger.internal.Provider mviHandlerProvider;

    public PaymentHandlerFactory(ProvidersModule providersModule, dagger.internal.Provider markerProvider, dagger.internal.Provider sdkSourceProvider, dagger.internal.Provider hintsProvider, dagger.internal.Provider featuresHandlerProvider, dagger.internal.Provider cardsRepositoryProvider, dagger.internal.Provider mviHandlerProvider) {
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
        // Each source is read once per call, in constructor order. Whether two handlers share a
        // dependency depends on what the sources return. A source that yields the wrong type fails
        // its cast here.
        PaymentHandler handler = new PaymentHandler((ActionDispatcher) this.dispatcherModule.get(), (Marker) this.markerProvider.get(), (SdkSource) this.sdkSourceProvider.get(), (PaymentHintsProvider) this.hintsProvider.get(), (FeaturesHandler) this.featuresHandlerProvider.get(), (CardsRepository) this.cardsRepositoryProvider.get(), (MviHandler) this.mviHandlerProvider.get());
        return handler;
    }
}
