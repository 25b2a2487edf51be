/*
 * Factory that builds a fresh ContextHolder on each get, taking its Context from the wrapped
 * factory.
 */
package spay.payment;

import android.content.Context;

public final class ContextHolderFactory implements dagger.internal.Factory {
    public final dagger.internal.Factory contextFactory;

    public ContextHolderFactory(dagger.internal.Factory contextFactory) {
        this.contextFactory = contextFactory;
    }

    @Override
    public final Object get() {
        // The wrapped factory is called on every get. If it yields anything other than a Context,
        // this cast fails.
        ContextHolder contextHolder = new ContextHolder((Context) this.contextFactory.get());
        return contextHolder;
    }
}
