/*
 * Dagger factory that builds a new SPayRepositoryContext on every get call from the module's
 * PaymentContext and an injected Marker. The context is resolved before the marker.
 */
package spay.payment;

public final class ProfileViewFactory implements dagger.internal.Factory {
    public final PaymentContextModule module;
    public final javax.inject.Provider markerProvider;

    public ProfileViewFactory(PaymentContextModule module, dagger.internal.Provider markerProvider) {
        this.module = module;
        this.markerProvider = markerProvider;
    }

    @Override
    public final Object get() {
        PaymentContext paymentContext = (PaymentContext) module.get();
        Marker marker = (Marker) markerProvider.get();
        return new SPayRepositoryContext(paymentContext, marker);
    }
}
