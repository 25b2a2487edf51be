package spay.payment;

/**
 * Every get() builds a new view model and reads each of the four providers again.
 */
public final class SPayViewModelFactory implements dagger.internal.e {
    public final ActionDispatcherFactory actionDispatcherProvider;
    public final javax.inject.Provider markerProvider;
    public final dagger.internal.k sdkDependencyProvider;
    public final dagger.internal.k tagProvider;

    public SPayViewModelFactory(ActionDispatcherFactory actionDispatcherProvider, dagger.internal.k markerProvider, dagger.internal.k sdkDependencyProvider, dagger.internal.k tagProvider) {
        this.actionDispatcherProvider = actionDispatcherProvider;
        this.markerProvider = markerProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.tagProvider = tagProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match the constructor. A provider returning the wrong type
        // throws ClassCastException.
        return new SPayViewModel((ActionDispatcher) this.actionDispatcherProvider.get(), (Marker) this.markerProvider.get(), (SdkDependency) this.sdkDependencyProvider.get(), (Tag2) this.tagProvider.get());
    }
}
