/*
 * Factory that builds a new Session on every get from the payment context, SDK source and features
 * handler supplied by its three sources.
 */
package spay.payment;

public final class SessionFactory implements dagger.internal.Factory {
    public final PaymentContextProvider contextProvider;
    public final dagger.internal.Provider sdkSourceProvider;
    public final javax.inject.Provider featuresHandlerProvider;

    public SessionFactory(PaymentContextProvider paymentContextProvider, dagger.internal.Provider sdkSourceProvider, dagger.internal.Provider featuresHandlerProvider) {
        this.contextProvider = paymentContextProvider;
        this.sdkSourceProvider = sdkSourceProvider;
        this.featuresHandlerProvider = featuresHandlerProvider;
    }

    @Override
    public final Object get() {
        PaymentContext context = (PaymentContext) this.contextProvider.get();
        SdkSource dependency = (SdkSource) this.sdkSourceProvider.get();
        FeaturesHandler handler = (FeaturesHandler) this.featuresHandlerProvider.get();
        // Dependencies are fetched in the order the Session constructor takes them, and each get
        // returns a distinct Session.
        return new Session(context, dependency, handler);
    }
}
