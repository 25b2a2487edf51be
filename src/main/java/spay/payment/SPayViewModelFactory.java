/*
 * Dagger factory that builds a new SPayViewModel on every get. It pulls one value each from the
 * dispatcher, marker, SDK dependency and tag providers, in that order, and casts each value to the
 * matching constructor parameter type, so a provider that returns the wrong type throws
 * ClassCastException during get.
 */
package spay.payment;

public final class SPayViewModelFactory implements dagger.internal.Factory {
    public final ActionDispatcherFactory actionDispatcherProvider;
    public final javax.inject.Provider markerProvider;
    public final dagger.internal.Provider sdkDependencyProvider;
    public final dagger.internal.Provider tagProvider;

    public SPayViewModelFactory(ActionDispatcherFactory actionDispatcherProvider, dagger.internal.Provider markerProvider, dagger.internal.Provider sdkDependencyProvider, dagger.internal.Provider tagProvider) {
        this.actionDispatcherProvider = actionDispatcherProvider;
        this.markerProvider = markerProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.tagProvider = tagProvider;
    }

    @Override
    public final Object get() {
        return new SPayViewModel((ActionDispatcher) this.actionDispatcherProvider.get(), (Marker) this.markerProvider.get(), (SdkDependency) this.sdkDependencyProvider.get(), (Tag2) this.tagProvider.get());
    }
}
