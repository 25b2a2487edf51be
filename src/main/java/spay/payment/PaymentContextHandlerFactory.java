/*
 * Factory that builds a new PaymentContextHandler on each get. Each handler wraps the
 * PaymentContext the provider returns at that moment, and this factory caches nothing.
 */
package spay.payment;

public final class PaymentContextHandlerFactory implements dagger.internal.Factory {
    public final PaymentContextProvider paymentContextProvider;

    public PaymentContextHandlerFactory(PaymentContextProvider paymentContextProvider) {
        this.paymentContextProvider = paymentContextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new PaymentContextHandler((PaymentContext) this.paymentContextProvider.get());
    }
}
