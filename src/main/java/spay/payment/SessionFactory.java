package spay.payment;

/**
 * Each get builds a new Session from three providers.
 */
public final class SessionFactory implements dagger.internal.e {
    public final PaymentContextProvider contextProvider;
    public final dagger.internal.k sdkSourceProvider;
    public final javax.inject.Provider featuresHandlerProvider;

    public SessionFactory(PaymentContextProvider paymentContextProvider, dagger.internal.k sdkSourceProvider, dagger.internal.k featuresHandlerProvider) {
        this.contextProvider = paymentContextProvider;
        this.sdkSourceProvider = sdkSourceProvider;
        this.featuresHandlerProvider = featuresHandlerProvider;
    }

    @Override
    public final Object get() {
        PaymentContext context = (PaymentContext) this.contextProvider.get();
        SdkSource dependency = (SdkSource) this.sdkSourceProvider.get();
        FeaturesHandler handler = (FeaturesHandler) this.featuresHandlerProvider.get();
        return new Session(context, dependency, handler);
    }
}
