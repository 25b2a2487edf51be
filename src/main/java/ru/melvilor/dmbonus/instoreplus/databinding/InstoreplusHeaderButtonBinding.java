/*
 * Holds direct references to the views of a header-with-button layout, a LinearLayoutCompat root,
 * a HeaderForDialogItemView and a MainButtonContainerView, so callers reach them without lookups
 * by id.
 */
package ru.melvilor.dmbonus.instoreplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class InstoreplusHeaderButtonBinding implements ViewBinding {

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final MainButtonContainerView headerButtonContainer;

    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Arguments are bound by position: root first, then button container, then header; each has
     * its own type, so a swapped pair fails to compile.
     */
    public InstoreplusHeaderButtonBinding(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull MainButtonContainerView mainButtonContainerView,
            @NonNull HeaderForDialogItemView headerForDialogItemView) {
        this.rootView = linearLayoutCompat;
        this.headerButtonContainer = mainButtonContainerView;
        this.header = headerForDialogItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
