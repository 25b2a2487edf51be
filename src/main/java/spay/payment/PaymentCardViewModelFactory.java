/*
 * Dagger factory that builds a new PaymentCardViewModel on every get. It pulls one value from each
 * of its five providers and casts each value to the matching constructor parameter type. The
 * fields are typed more loosely than those casts, so a provider that returns the wrong type fails
 * only when get runs.
 */
package spay.payment;

public final class PaymentCardViewModelFactory implements dagger.internal.Factory {
    public final ActionDispatcherFactory actionDispatcherProvider;
    public final javax.inject.Provider markerProvider;
    public final dagger.internal.Provider cardsRepositoryProvider;
    public final dagger.internal.Provider sdkDependencyProvider;
    public final javax.inject.Provider featuresHandlerProvider;

    public PaymentCardViewModelFactory(ActionDispatcherFactory actionDispatcherProvider, dagger.internal.Provider markerProvider, dagger.internal.Provider cardsRepositoryProvider, dagger.internal.Provider sdkDependencyProvider, dagger.internal.Provider featuresHandlerProvider) {
        this.actionDispatcherProvider = actionDispatcherProvider;
        this.markerProvider = markerProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.featuresHandlerProvider = featuresHandlerProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in argument order (dispatcher, marker, cards repository, SDK
        // dependency, features handler), so any side effects of their get calls happen in that
        // sequence.
        return new PaymentCardViewModel((ActionDispatcher) this.actionDispatcherProvider.get(), (Marker) this.markerProvider.get(), (CardsRepository) this.cardsRepositoryProvider.get(), (SdkDependency) this.sdkDependencyProvider.get(), (FeaturesHandler) this.featuresHandlerProvider.get());
    }
}
