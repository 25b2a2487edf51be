/*
 * LiveData observer that pushes each emitted value into the view model's flagFlow state flow.
 */
package ru.melvilor.dmbonus.gallerypage.container;

import androidx.lifecycle.Observer;
import kotlinx.coroutines.flow.MutableStateFlow;


public final class VisibilityStateObserver implements Observer {
    public final GalleryPageViewModel viewModel;

    public VisibilityStateObserver(GalleryPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object flag) {
        // These getClass calls act as null checks: a null value throws NullPointerException before
        // anything is stored.
        flag.getClass();
        MutableStateFlow stateFlow = this.viewModel.flagFlow;
        stateFlow.getClass();
        stateFlow.setValue(flag);
    }
}
