/*
 * Listens for Boolean updates and asks the owning FiltersViewModel to refresh on each one. The
 * emitted value is unboxed but never read, so every emission has the same effect.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose;

import androidx.lifecycle.Observer;

public final class BooleanChangeObserver implements Observer {
    public final FiltersViewModel $owner;

    public BooleanChangeObserver(FiltersViewModel filtersViewModel) {
        this.$owner = filtersViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        ((Boolean) obj).booleanValue();
        this.$owner.refresh();
    }
}
