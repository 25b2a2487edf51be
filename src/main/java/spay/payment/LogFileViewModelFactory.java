/*
 * Creates a new LogFileViewModel on each get() call from five injected sources.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogFileViewModelFactory implements Factory {
    public final ContextBoundFactory contextHolderProvider;
    public final ActionDispatcherFactory actionDispatcherProvider;
    public final javax.inject.Provider productPageDelegateProvider;
    public final Provider sdkDependencyProvider;
    public final Provider sPayStorageProvider;

    public LogFileViewModelFactory(ActionDispatcherFactory actionDispatcherFactory, Provider productPageDelegate, Provider sdkDependency, Provider sPayStorage, ContextBoundFactory contextBoundFactory) {
        this.actionDispatcherProvider = actionDispatcherFactory;
        this.productPageDelegateProvider = productPageDelegate;
        this.sdkDependencyProvider = sdkDependency;
        this.sPayStorageProvider = sPayStorage;
        this.contextHolderProvider = contextBoundFactory;
    }

    @Override
    public Object get() {
        // Arguments are fetched anew per call in constructor order: action dispatcher,
        // product-page delegate, SDK dependency, storage, then the context holder from
        // ContextBoundFactory. Each value is cast to its parameter type. Whether instances are
        // shared across view models depends on each provider.
        return new LogFileViewModel(
                (ActionDispatcher) this.actionDispatcherProvider.get(),
                (ProductPageDelegate) this.productPageDelegateProvider.get(),
                (SdkDependency) this.sdkDependencyProvider.get(),
                (SPayStorage) this.sPayStorageProvider.get(),
                (ContextHolder) this.contextHolderProvider.get()
        );
    }
}
