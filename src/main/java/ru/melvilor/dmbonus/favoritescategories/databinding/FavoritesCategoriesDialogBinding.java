/*
 * Holds typed references to the favorites categories dialog layout: a root ConstraintLayout with a
 * title, a dialog header, a list and a progress/error view. The constructor only stores what it is
 * given, and this class has no bind method, so the caller must find and pass every view.
 */
package ru.melvilor.dmbonus.favoritescategories.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class FavoritesCategoriesDialogBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DmTextItemView titleView;

    @NonNull
    public final HeaderForDialogItemView headerView;

    @NonNull
    public final BigProgressErrorView progressErrorView;

    /**
     * The parameters do not follow field declaration order: callers pass root, title, header,
     * list, then the progress/error view.
     */
    public FavoritesCategoriesDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DmTextItemView dmTextItemView, @NonNull HeaderForDialogItemView headerForDialogItemView, @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView bigProgressErrorView) {
        this.root = constraintLayout;
        this.titleView = dmTextItemView;
        this.headerView = headerForDialogItemView;
        this.recyclerView = recyclerView;
        this.progressErrorView = bigProgressErrorView;
    }

    /**
     * Meets ViewBinding by returning the ConstraintLayout given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
