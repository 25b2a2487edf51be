package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.gallery.GalleryItemView;
import kotlinx.coroutines.flow.MutableStateFlow;

// Shared lambda class: type selects which body runs on target
public final class GalleryAction implements Function0 {
    public final int type;
    public final Object target;

    public GalleryAction(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            // Type 0 hides the store info only while the basket is shown. Otherwise it does
            // nothing and returns Unit.
            case 0:
                StoresMapPresenter storesMapPresenter = (StoresMapPresenter) this.target;
                if (storesMapPresenter.isBasketShown()) {
                    MutableStateFlow storeInfoVisibleState = storesMapPresenter.storeInfoVisibleState;
                    Boolean bool = Boolean.FALSE;
                    storeInfoVisibleState.setValue(bool);
                }
                return Unit.INSTANCE;
            // Other types return GalleryItemView.mediaCountOf for a GalleryItemView target.
            default:
                return GalleryItemView.mediaCountOf((GalleryItemView) this.target);
        }
    }
}
