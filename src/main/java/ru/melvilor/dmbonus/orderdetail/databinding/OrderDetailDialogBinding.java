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

/**
 * Holds the views of the order detail dialog. getRoot returns the ConstraintLayout root.
 */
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
     * The parameter order differs from the field order. Pass the views in the order the parameters
     * list them, which is not the order the fields are declared in.
     */
    public OrderDetailDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull HeaderForDialogItemView headerForDialogItemView, @NonNull RecyclerView recyclerView2, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull CheckBoxItemView checkBoxItemView) {
        this.rootView = constraintLayout;
        this.mainButtonContainer = mainButtonContainerView;
        this.headerView = headerForDialogItemView;
        this.recyclerView = recyclerView2;
        this.progressErrorView = bigProgressErrorView;
        this.checkBox = checkBoxItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
