package spay.payment;

/**
 * Every get() builds a new view model and reads each of the five providers again.
 */
public final class PaymentCardViewModelFactory implements dagger.internal.e {
    public final ActionDispatcherFactory actionDispatcherProvider;
    public final javax.inject.Provider markerProvider;
    public final dagger.internal.k cardsRepositoryProvider;
    public final dagger.internal.k sdkDependencyProvider;
    public final javax.inject.Provider featuresHandlerProvider;

    public PaymentCardViewModelFactory(ActionDispatcherFactory actionDispatcherProvider, dagger.internal.k markerProvider, dagger.internal.k cardsRepositoryProvider, dagger.internal.k sdkDependencyProvider, dagger.internal.k featuresHandlerProvider) {
        this.actionDispatcherProvider = actionDispatcherProvider;
        this.markerProvider = markerProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.featuresHandlerProvider = featuresHandlerProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the constructor: the cards repository comes before the SDK
        // dependency. A provider returning the wrong type throws ClassCastException.
        return new PaymentCardViewModel((ActionDispatcher) this.actionDispatcherProvider.get(), (Marker) this.markerProvider.get(), (CardsRepository) this.cardsRepositoryProvider.get(), (SdkDependency) this.sdkDependencyProvider.get(), (FeaturesHandler) this.featuresHandlerProvider.get());
    }
}
