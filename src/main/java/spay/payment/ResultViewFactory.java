/*
 * Dagger factory that builds a new ResultViewModel on every get call from five injected sources.
 * The constructor parameters, the order in which get resolves them and the view-model constructor
 * arguments all follow the same sequence: module, marker, cards repository, SDK dependency,
 * features handler.
 */
package spay.payment;

public final class ResultViewFactory implements dagger.internal.Factory {
    public final dagger.internal.Provider cardsRepositoryProvider;
    public final ActionDispatcherFactory module;
    public final javax.inject.Provider markerProvider;
    public final dagger.internal.Provider sdkDependencyProvider;
    public final javax.inject.Provider featuresHandlerProvider;

    public ResultViewFactory(ActionDispatcherFactory module, dagger.internal.Provider markerProvider, dagger.internal.Provider cardsRepositoryProvider, dagger.internal.Provider sdkDependencyProvider, dagger.internal.Provider featuresHandlerProvider) {
        this.module = module;
        this.markerProvider = markerProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.featuresHandlerProvider = featuresHandlerProvider;
    }

    @Override
    public final Object get() {
        // Every provider is asked again on each call. An exception from any of them stops the
        // build before a view model exists, and the providers after it are never called.
        ActionDispatcher actionDispatcher = (ActionDispatcher) module.get();
        Marker marker = (Marker) markerProvider.get();
        CardsRepository cardsRepository = (CardsRepository) cardsRepositoryProvider.get();
        SdkDependency sdkDependency = (SdkDependency) sdkDependencyProvider.get();
        FeaturesHandler featuresHandler = (FeaturesHandler) featuresHandlerProvider.get();
        return new ResultViewModel(actionDispatcher, marker, cardsRepository, sdkDependency, featuresHandler);
    }
}
