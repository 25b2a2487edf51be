/*
 * Holds the views of an order-detail list sheet: a header, a RecyclerView, a progress/error view
 * and a main button container under a LinearLayout root. It stores the references its constructor
 * receives and hands out the root through getRoot.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class OrderDetailListBinding implements ViewBinding {
    @NonNull
    public final HeaderForDialogItemView headerView;
    @NonNull
    public final MainButtonContainerView mainButtonContainer;
    @NonNull
    public final BigProgressErrorView progressErrorView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;

    /**
     * The argument order is root, button container, list, header, progress/error view, which
     * differs from the field declarations.
     */
    public OrderDetailListBinding(@NonNull LinearLayout rootView, @NonNull MainButtonContainerView mainButtonContainer, @NonNull RecyclerView recyclerView, @NonNull HeaderForDialogItemView headerView, @NonNull BigProgressErrorView progressErrorView) {
        this.rootView = rootView;
        this.mainButtonContainer = mainButtonContainer;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.progressErrorView = progressErrorView;
    }

    /**
     * Callers of getRoot get the LinearLayout typed only as View; the typed reference stays in the
     * public rootView field.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
