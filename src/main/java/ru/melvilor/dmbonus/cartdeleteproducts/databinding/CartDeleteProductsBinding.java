/*
 * Holds direct references to the root ConstraintLayout, the main button container and the dialog
 * header of the delete-products sheet, and getRoot returns the ConstraintLayout.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class CartDeleteProductsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MainButtonContainerView mainButtonContainer;

    @NonNull
    public final HeaderForDialogItemView headerView;

    public CartDeleteProductsBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull MainButtonContainerView mainButtonContainer,
                                     @NonNull HeaderForDialogItemView headerView) {
        this.rootView = rootView;
        this.mainButtonContainer = mainButtonContainer;
        this.headerView = headerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
