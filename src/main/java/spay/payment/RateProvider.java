package spay.payment;

/**
 * Provider that reads a ServiceMarker from the component's serviceMarkerProvider.
 */
public final class RateProvider implements javax.inject.Provider {
    public final SpayMarker component;

    public RateProvider(SpayMarker spayMarker) {
        this.component = spayMarker;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The cast to SpayComponent fails for any other SpayMarker. A null result is rejected with
        // a NullPointerException.
        ServiceMarker serviceMarker = (ServiceMarker) ((SpayComponent) this.component).serviceMarkerProvider.get();
        if (serviceMarker == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return serviceMarker;
    }
}
