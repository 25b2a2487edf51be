package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new PaymentContextRepository from one payment context and one SDK
 * dependency on every get call.
 */
public final class PaymentContextRepositoryFactory implements Factory {
    public final PaymentContextFactory paymentContextProvider;
    public final Provider sdkDependencyProvider;

    public PaymentContextRepositoryFactory(PaymentContextFactory paymentContextFactory, dagger.internal.Provider sdkDependencyProvider) {
        this.paymentContextProvider = paymentContextFactory;
        this.sdkDependencyProvider = sdkDependencyProvider;
    }

    @Override
    public final Object get() {
        // The payment context provider is queried before the SDK dependency provider.
        return new PaymentContextRepository((PaymentContext) this.paymentContextProvider.get(), (SdkDependency) this.sdkDependencyProvider.get());
    }
}
