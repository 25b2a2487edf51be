package spay.payment;

import android.content.Context;

/**
 * Each get wraps the context held by contextFactory in a new ContextHolder.
 */
public final class ContextHolderFactory implements dagger.internal.e {
    public final dagger.internal.f contextFactory;

    public ContextHolderFactory(dagger.internal.f contextFactory) {
        this.contextFactory = contextFactory;
    }

    @Override
    public final Object get() {
        ContextHolder contextHolder = new ContextHolder((Context) this.contextFactory.a);
        return contextHolder;
    }
}
