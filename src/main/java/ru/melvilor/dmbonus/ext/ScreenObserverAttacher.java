/*
 * A one-argument function that adds the held FragmentViewBindingLazy as an observer to the
 * lifecycle of the LifecycleOwner it receives, then returns Unit.
 */
package ru.melvilor.dmbonus.ext;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScreenObserverAttacher implements Function1 {

    public final FragmentViewBindingLazy observer;

    public ScreenObserverAttacher(FragmentViewBindingLazy fragmentViewBindingLazy) {
        this.observer = fragmentViewBindingLazy;
    }

    /**
     * The argument is cast unchecked, so passing anything other than a LifecycleOwner throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object lifecycleOwner) {
        ((LifecycleOwner) lifecycleOwner).getLifecycle().addObserver(this.observer);
        return Unit.INSTANCE;
    }
}
