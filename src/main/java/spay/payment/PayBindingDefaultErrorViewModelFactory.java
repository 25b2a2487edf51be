/*
 * Builds a new PayBindingDefaultErrorViewModel on each get() call from an action-dispatcher
 * factory and three providers.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PayBindingDefaultErrorViewModelFactory implements Factory {
    public final ActionDispatcherFactory actionDispatcherProvider;
    public final javax.inject.Provider productPageDelegateProvider;
    public final Provider sdkDependencyProvider;
    public final Provider sPayStorageProvider;

    public PayBindingDefaultErrorViewModelFactory(ActionDispatcherFactory actionDispatcherFactory, Provider productPageDelegate, Provider sdkDependency, Provider sPayStorage) {
        this.actionDispatcherProvider = actionDispatcherFactory;
        this.productPageDelegateProvider = productPageDelegate;
        this.sdkDependencyProvider = sdkDependency;
        this.sPayStorageProvider = sPayStorage;
    }

    @Override
    public Object get() {
        // Each source is queried per call and cast to the view model's parameter type, in
        // constructor order. A wrong type fails with ClassCastException. Whether instances are
        // shared across view models depends on those providers, not on this factory.
        return new PayBindingDefaultErrorViewModel(
                (ActionDispatcher)this.actionDispatcherProvider.get(),
                (ProductPageDelegate)this.productPageDelegateProvider.get(),
                (SdkDependency)this.sdkDependencyProvider.get(),
                (SPayStorage)this.sPayStorageProvider.get()
        );
    }
}
