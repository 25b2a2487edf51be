package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new PaymentFlowViewModel on every get call. It queries its five
 * providers once each, in the order interactor, product page delegate, payment listener, SDK
 * dependency and storage, and passes the values in that same order.
 */
public final class PaymentFlowViewModelFactory implements Factory {
    public final PaymentInteractorFactory interactorProvider;
    public final Provider productPageDelegateProvider;
    public final PaymentListenerFactory paymentListenerProvider;
    public final dagger.internal.Provider sdkDependencyProvider;
    public final dagger.internal.Provider storageProvider;

    public PaymentFlowViewModelFactory(PaymentInteractorFactory interactorProvider, dagger.internal.Provider productPageDelegateProvider, PaymentListenerFactory paymentListenerProvider, dagger.internal.Provider sdkDependencyProvider, dagger.internal.Provider storageProvider) {
        this.interactorProvider = interactorProvider;
        this.productPageDelegateProvider = productPageDelegateProvider;
        this.paymentListenerProvider = paymentListenerProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Each provider result is cast to its parameter type, so a mismatched provider fails here
        // with a ClassCastException.
        return new PaymentFlowViewModel((PaymentInteractor) this.interactorProvider.get(), (ProductPageDelegate) this.productPageDelegateProvider.get(), (PaymentListener2) this.paymentListenerProvider.get(), (SdkDependency) this.sdkDependencyProvider.get(), (SPayStorage) this.storageProvider.get());
    }
}
