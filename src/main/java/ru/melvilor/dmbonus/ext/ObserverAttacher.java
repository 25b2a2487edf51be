/*
 * A one-argument function that adds the held LazyFragmentValue as an observer to the lifecycle of
 * the LifecycleOwner it receives, then returns Unit.
 */
package ru.melvilor.dmbonus.ext;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ObserverAttacher implements Function1 {

    public final LazyFragmentValue observer;

    public ObserverAttacher(LazyFragmentValue lazyFragmentValue) {
        this.observer = lazyFragmentValue;
    }

    /**
     * The argument is cast without a check, so any value that is not a LifecycleOwner throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object lifecycleOwner) {
        ((LifecycleOwner) lifecycleOwner).getLifecycle().addObserver(this.observer);
        return Unit.INSTANCE;
    }
}
