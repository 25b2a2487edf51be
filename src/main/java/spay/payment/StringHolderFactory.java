package spay.payment;

import dagger.internal.Factory;

/**
 * Returns a new StringHolder on every get call and takes no providers.
 */
public final class StringHolderFactory implements Factory {
    @Override
    public final Object get() {
        return new StringHolder();
    }
}
