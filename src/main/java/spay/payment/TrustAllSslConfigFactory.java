package spay.payment;

import dagger.internal.Factory;

/**
 * Returns a new TrustAllSslConfig on every get call, with no injected dependencies.
 */
public final class TrustAllSslConfigFactory implements Factory {
    @Override
    public final Object get() {
        return new TrustAllSslConfig();
    }
}
