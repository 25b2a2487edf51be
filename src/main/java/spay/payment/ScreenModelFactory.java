package spay.payment;

/**
 * Builds a new ScreenModel on every get, with no instance reused between calls.
 */
public final class ScreenModelFactory implements dagger.internal.e {
    public final ProvidersModule dispatcherModule;
    public final javax.inject.Provider markerProvider;
    public final ListenerModule listenerModule;
    public final dagger.internal.k sdkSourceProvider;
    public final dagger.internal.k cardsRepositoryProvider;
    public final dagger.internal.k hintsProvider;

    public ScreenModelFactory(ProvidersModule providersModule, dagger.internal.k markerProvider, ListenerModule listenerModule, dagger.internal.k sdkSourceProvider, dagger.internal.k cardsRepositoryProvider, dagger.internal.k hintsProvider) {
        this.dispatcherModule = providersModule;
        this.markerProvider = markerProvider;
        this.listenerModule = listenerModule;
        this.sdkSourceProvider = sdkSourceProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.hintsProvider = hintsProvider;
    }

    @Override
    public final Object get() {
        ScreenModel model = new ScreenModel((ActionDispatcher) this.dispatcherModule.get(), (Marker) this.markerProvider.get(), (PaymentEventListener) this.listenerModule.get(), (SdkSource) this.sdkSourceProvider.get(), (CardsRepository) this.cardsRepositoryProvider.get(), (PaymentHintsProvider) this.hintsProvider.get());
        return model;
    }
}
