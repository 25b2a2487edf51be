package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

// Shared lambda class: type selects which body runs on target
public final class GalleryAction implements Function0 {
    public final int type;
    public final Object target;

    public GalleryAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            // Type 0 hides the store info only while the basket is shown. Otherwise it does
            // nothing and returns Unit.
            case 0:
                StoresMapPresenter storesMapPresenter = (StoresMapPresenter) this.target;
                if (storesMapPresenter.isBasketShown()) {
                    MutableStateFlow storeInfoVisibleState = storesMapPresenter.getStoreInfoVisibleState();
                    storeInfoVisibleState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            // The other type's gallery item (GalleryItemView) is not in this build.
            default:
                throw new IllegalArgumentException("type " + this.type);
        }
    }
}
