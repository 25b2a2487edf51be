/*
 * Holds the views of the service fee layout, which are a root ConstraintLayout, a dialog header, a
 * progress and error view and a main button container, and exposes the root to the ViewBinding
 * API.
 */
package ru.melvilor.dmbonus.servicefee.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

/**
 * View binding whose getRoot returns the ConstraintLayout passed in as rootView.
 */
public final class ServiceFeeBinding implements ViewBinding {
    @NonNull
    public final MainButtonContainerView mainButtonContainer;
    @NonNull
    public final HeaderForDialogItemView header;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BigProgressErrorView progressErrorView;

    /**
     * Stores each view exactly as it is passed in, with no lookup or checks, so callers must
     * supply the non-null views that the annotations require.
     */
    public ServiceFeeBinding(@NonNull ConstraintLayout rootView, @NonNull MainButtonContainerView mainButtonContainer, @NonNull HeaderForDialogItemView header, @NonNull BigProgressErrorView progressErrorView) {
        this.rootView = rootView;
        this.mainButtonContainer = mainButtonContainer;
        this.header = header;
        this.progressErrorView = progressErrorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
