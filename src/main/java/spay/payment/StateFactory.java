/*
 * Factory that builds a new StateHolder on every get from the dispatcher, marker, payment event
 * listener, SDK source and cards repository.
 */
package spay.payment;

public final class StateFactory implements dagger.internal.Factory {
    public final ProvidersModule dispatcherModule;
    public final javax.inject.Provider markerProvider;
    public final ListenerModule listenerModule;
    public final dagger.internal.Provider sdkSourceProvider;
    public final dagger.internal.Provider cardsRepositoryProvider;

    public StateFactory(ProvidersModule providersModule, dagger.internal.Provider markerProvider, ListenerModule listenerModule, dagger.internal.Provider sdkSourceProvider, dagger.internal.Provider cardsRepositoryProvider) {
        this.dispatcherModule = providersModule;
        this.markerProvider = markerProvider;
        this.listenerModule = listenerModule;
        this.sdkSourceProvider = sdkSourceProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Sources are read once per call, in constructor order, and cast. The listener comes from
        // a module rather than a provider, and a wrong type fails here.
        StateHolder holder = new StateHolder((ActionDispatcher) this.dispatcherModule.get(), (Marker) this.markerProvider.get(), (PaymentEventListener) this.listenerModule.get(), (SdkSource) this.sdkSourceProvider.get(), (CardsRepository) this.cardsRepositoryProvider.get());
        return holder;
    }
}
