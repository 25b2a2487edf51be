/*
 * Builds a new SPayTransactionUseCase on each get() call from four injected sources: a
 * payment-context factory plus storage, SDK-dependency and product-page-delegate providers.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountFactory implements Factory {
    public final PaymentContextFactory paymentContextProvider;
    public final Provider sPayStorageProvider;
    public final Provider sdkDependencyProvider;
    public final javax.inject.Provider productPageDelegateProvider;

    public AccountFactory(PaymentContextFactory paymentContextFactory, Provider sPayStorage, Provider sdkDependency, Provider productPageDelegate) {
        this.paymentContextProvider = paymentContextFactory;
        this.sPayStorageProvider = sPayStorage;
        this.sdkDependencyProvider = sdkDependency;
        this.productPageDelegateProvider = productPageDelegate;
    }

    @Override
    public Object get() {
        // Every provider is queried again on each call and its value is cast to the matching
        // constructor parameter. A provider that yields another type fails here with
        // ClassCastException. The argument order must stay in step with the SPayTransactionUseCase
        // constructor.
        return new SPayTransactionUseCase(
                (PaymentContext) this.paymentContextProvider.get(),
                (SPayStorage) this.sPayStorageProvider.get(),
                (SdkDependency) this.sdkDependencyProvider.get(),
                (ProductPageDelegate) this.productPageDelegateProvider.get()
        );
    }
}
