/*
 * Dagger factory that builds a new RetryViewModel on every get call from four providers, each
 * queried once.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetryViewModelFactory implements Factory {
    public final PaymentInteractorFactory interactorProvider;
    public final Provider productPageDelegateProvider;
    public final dagger.internal.Provider storageProvider;
    public final dagger.internal.Provider sdkDependencyProvider;

    public RetryViewModelFactory(PaymentInteractorFactory interactorProvider, dagger.internal.Provider productPageDelegateProvider, dagger.internal.Provider storageProvider, dagger.internal.Provider sdkDependencyProvider) {
        this.interactorProvider = interactorProvider;
        this.productPageDelegateProvider = productPageDelegateProvider;
        this.storageProvider = storageProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried in the order interactor, delegate, storage, then SDK dependency.
        PaymentInteractor interactor = (PaymentInteractor) this.interactorProvider.get();
        ProductPageDelegate productPageDelegate = (ProductPageDelegate) this.productPageDelegateProvider.get();
        SPayStorage storage = (SPayStorage) this.storageProvider.get();
        SdkDependency sdkDependency = (SdkDependency) this.sdkDependencyProvider.get();
        // The constructor takes the SDK dependency before storage, which is the reverse of the
        // order in which they were fetched, so keep this argument order if you edit the code.
        return new RetryViewModel(interactor, productPageDelegate, sdkDependency, storage);
    }
}
