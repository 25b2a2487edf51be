/*
 * Dagger factory that builds a new HelpersViewModel on every get call from eight injected sources.
 * The module and listener are concrete factory types and the rest are generic providers, but get
 * only ever calls get on each. It resolves them in the order the view-model constructor takes them
 * and casts each result to the expected type, so adding or reordering a dependency means changing
 * the fields, the constructor and get together.
 */
package spay.payment;

public final class ComponentFactory implements dagger.internal.Factory {
    public final dagger.internal.Provider cardsRepositoryProvider;
    public final dagger.internal.Provider hintsProvider;
    public final dagger.internal.Provider tagProvider;
    public final dagger.internal.Provider sdkDependencyProvider;
    public final ActionDispatcherFactory module;
    public final javax.inject.Provider markerProvider;
    public final PaymentListenerFactory listenerProvider;
    public final javax.inject.Provider featuresHandlerProvider;

    /**
     * The parameter order differs from the field order, and callers pass providers by position.
     * Swapping two generic provider arguments still compiles, but the matching cast in get then
     * fails with ClassCastException.
     */
    public ComponentFactory(ActionDispatcherFactory module, dagger.internal.Provider markerProvider, PaymentListenerFactory listenerProvider, dagger.internal.Provider sdkDependencyProvider, dagger.internal.Provider cardsRepositoryProvider, dagger.internal.Provider hintsProvider, dagger.internal.Provider tagProvider, dagger.internal.Provider featuresHandlerProvider) {
        this.module = module;
        this.markerProvider = markerProvider;
        this.listenerProvider = listenerProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.hintsProvider = hintsProvider;
        this.tagProvider = tagProvider;
        this.featuresHandlerProvider = featuresHandlerProvider;
    }

    @Override
    public final Object get() {
        // Every provider is asked again on each call, so whether instances are shared depends on
        // how those providers are scoped, not on this factory.
        ActionDispatcher actionDispatcher = (ActionDispatcher) module.get();
        Marker marker = (Marker) markerProvider.get();
        PaymentListener2 paymentListener = (PaymentListener2) listenerProvider.get();
        SdkDependency sdkDependency = (SdkDependency) sdkDependencyProvider.get();
        CardsRepository cardsRepository = (CardsRepository) cardsRepositoryProvider.get();
        PaymentHintsProvider hints = (PaymentHintsProvider) hintsProvider.get();
        Tag2 tag = (Tag2) tagProvider.get();
        FeaturesHandler featuresHandler = (FeaturesHandler) featuresHandlerProvider.get();
        return new HelpersViewModel(actionDispatcher, marker, paymentListener, sdkDependency, cardsRepository, hints, tag, featuresHandler);
    }
}
