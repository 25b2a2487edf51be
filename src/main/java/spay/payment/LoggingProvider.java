/*
 * Provider that reads the HTTP logging interceptor from the component's
 * loggingInterceptorProvider.
 */
package spay.payment;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingProvider implements javax.inject.Provider {
    public final SpayMarker component;

    public LoggingProvider(SpayMarker spayMarker) {
        this.component = spayMarker;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The cast to SpayComponent fails for any other SpayMarker. A null interceptor is rejected
        // with a NullPointerException.
        HttpLoggingInterceptor interceptor = (HttpLoggingInterceptor) ((SpayComponent) this.component).loggingInterceptorProvider.get();
        if (interceptor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return interceptor;
    }
}
