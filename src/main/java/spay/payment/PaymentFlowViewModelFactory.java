package spay.payment;

import dagger.internal.Factory;
import dagger.internal.k;

import javax.inject.Provider;

/**
 * Dagger factory that resolves every provider on each get call, so each call builds a new
 * PaymentFlowViewModel.
 */
public final class PaymentFlowViewModelFactory implements Factory {
    public final PaymentInteractorFactory interactorProvider;
    public final Provider productPageDelegateProvider;
    public final PaymentListenerFactory paymentListenerProvider;
    public final k sdkDependencyProvider;
    public final k storageProvider;

    public PaymentFlowViewModelFactory(PaymentInteractorFactory interactorProvider, k productPageDelegateProvider, PaymentListenerFactory paymentListenerProvider, k sdkDependencyProvider, k storageProvider) {
        this.interactorProvider = interactorProvider;
        this.productPageDelegateProvider = productPageDelegateProvider;
        this.paymentListenerProvider = paymentListenerProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the PaymentFlowViewModel constructor. A cast throws if a
        // provider yields another type.
        return new PaymentFlowViewModel((PaymentInteractor) this.interactorProvider.get(), (ProductPageDelegate) this.productPageDelegateProvider.get(), (PaymentListener2) this.paymentListenerProvider.get(), (SdkDependency) this.sdkDependencyProvider.get(), (SPayStorage) this.storageProvider.get());
    }
}
