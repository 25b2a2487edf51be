/*
 * Factory that builds a new ScreenModel on every get from the dispatcher, marker, payment event
 * listener, SDK source, cards repository and hints provider.
 */
package spay.payment;

public final class ScreenModelFactory implements dagger.internal.Factory {
    public final ProvidersModule dispatcherModule;
    public final javax.inject.Provider markerProvider;
    public final ListenerModule listenerModule;
    public final dagger.internal.Provider sdkSourceProvider;
    public final dagger.internal.Provider cardsRepositoryProvider;
    public final dagger.internal.Provider hintsProvider;

    public ScreenModelFactory(ProvidersModule providersModule, dagger.internal.Provider markerProvider, ListenerModule listenerModule, dagger.internal.Provider sdkSourceProvider, dagger.internal.Provider cardsRepositoryProvider, dagger.internal.Provider hintsProvider) {
        this.dispatcherModule = providersModule;
        this.markerProvider = markerProvider;
        this.listenerModule = listenerModule;
        this.sdkSourceProvider = sdkSourceProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.hintsProvider = hintsProvider;
    }

    @Override
    public final Object get() {
        // Sources are read once per call, in constructor order. The listener comes from a module
        // rather than a provider. Every result is cast, so a source that yields the wrong type
        // fails here before the model is built.
        ScreenModel model = new ScreenModel((ActionDispatcher) this.dispatcherModule.get(), (Marker) this.markerProvider.get(), (PaymentEventListener) this.listenerModule.get(), (SdkSource) this.sdkSourceProvider.get(), (CardsRepository) this.cardsRepositoryProvider.get(), (PaymentHintsProvider) this.hintsProvider.get());
        return model;
    }
}
