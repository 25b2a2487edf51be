/*
 * Dagger factory that builds a new FraudReviewHintViewModel on every get. It pulls one value from
 * each of its five providers and casts each value to the matching constructor parameter type. The
 * fields are typed more loosely than those casts, so a provider that returns the wrong type fails
 * only when get runs.
 */
package spay.payment;

public final class FraudReviewHintViewModelFactory implements dagger.internal.Factory {
    public final ActionDispatcherFactory actionDispatcherProvider;
    public final javax.inject.Provider markerProvider;
    public final PaymentListener2Factory paymentListenerProvider;
    public final dagger.internal.Provider sdkDependencyProvider;
    public final dagger.internal.Provider cardsRepositoryProvider;

    public FraudReviewHintViewModelFactory(ActionDispatcherFactory actionDispatcherProvider, dagger.internal.Provider markerProvider, PaymentListener2Factory paymentListenerProvider, dagger.internal.Provider sdkDependencyProvider, dagger.internal.Provider cardsRepositoryProvider) {
        this.actionDispatcherProvider = actionDispatcherProvider;
        this.markerProvider = markerProvider;
        this.paymentListenerProvider = paymentListenerProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Providers are read left to right (dispatcher, marker, payment listener, SDK dependency,
        // cards repository), so any side effects of their get calls happen in that order.
        return new FraudReviewHintViewModel((ActionDispatcher) this.actionDispatcherProvider.get(), (Marker) this.markerProvider.get(), (PaymentListener2) this.paymentListenerProvider.get(), (SdkDependency) this.sdkDependencyProvider.get(), (CardsRepository) this.cardsRepositoryProvider.get());
    }
}
