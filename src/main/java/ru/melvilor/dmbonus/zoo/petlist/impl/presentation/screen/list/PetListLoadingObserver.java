/*
 * Observer that unboxes each emitted Boolean, stores it in the view model's isRefreshNeeded and
 * then calls loadData, so every emission starts a load.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list;

import androidx.lifecycle.Observer;

public final class PetListLoadingObserver implements Observer {
    public final PetListViewModel owner;

    public PetListLoadingObserver(PetListViewModel owner) {
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        boolean refreshNeeded = ((Boolean) value).booleanValue();
        PetListViewModel owner = this.owner;
        owner.isRefreshNeeded = refreshNeeded;
        owner.loadData();
    }
}
