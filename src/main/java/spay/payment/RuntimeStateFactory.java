/*
 * Factory that returns a new RuntimeState on every get(), with no caching.
 */
package spay.payment;

import dagger.internal.Factory;

public final class RuntimeStateFactory implements Factory {
    @Override
    public Object get() {
        return new RuntimeState();
    }
}
