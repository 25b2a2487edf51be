/*
 * Dagger factory that builds a new CardFlowViewModel on every get call. It takes one value from
 * each of its four providers and passes them in a fixed order: interactor, product page delegate,
 * SDK dependency, then storage.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFlowViewModelFactory implements Factory {
    public final PaymentInteractorFactory interactorProvider;
    public final Provider productPageDelegateProvider;
    public final dagger.internal.Provider sdkDependencyProvider;
    public final dagger.internal.Provider storageProvider;

    /**
     * Only stores the providers; nothing is resolved until get runs.
     */
    public CardFlowViewModelFactory(PaymentInteractorFactory interactorProvider, dagger.internal.Provider productPageDelegateProvider, dagger.internal.Provider sdkDependencyProvider, dagger.internal.Provider storageProvider) {
        this.interactorProvider = interactorProvider;
        this.productPageDelegateProvider = productPageDelegateProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Each provider result is cast to the constructor's parameter type, so a provider of the
        // wrong type fails here with a ClassCastException.
        return new CardFlowViewModel((PaymentInteractor) this.interactorProvider.get(), (ProductPageDelegate) this.productPageDelegateProvider.get(), (SdkDependency) this.sdkDependencyProvider.get(), (SPayStorage) this.storageProvider.get());
    }
}
