/*
 * Holds the views of an order-detail dialog: a header, a list, a checkbox, a progress/error view
 * and the main button container, all under a ConstraintLayout root. It stores what its constructor
 * receives and exposes the root through getRoot.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class OrderDetailDialogBinding implements ViewBinding {
    @NonNull
    public final CheckBoxItemView checkBox;
    @NonNull
    public final HeaderForDialogItemView headerView;
    @NonNull
    public final MainButtonContainerView mainButtonContainer;
    @NonNull
    public final BigProgressErrorView progressErrorView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The argument order is root, button container, header, list, progress/error view, checkbox,
     * which differs from the field order. The fields are final, so a binding cannot be pointed at
     * other views after construction.
     */
    public OrderDetailDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MainButtonContainerView mainButtonContainer, @NonNull HeaderForDialogItemView headerView, @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView progressErrorView, @NonNull CheckBoxItemView checkBox) {
        this.rootView = rootView;
        this.mainButtonContainer = mainButtonContainer;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.progressErrorView = progressErrorView;
        this.checkBox = checkBox;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
