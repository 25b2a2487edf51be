/*
 * Holds the views of a list screen under a ConstraintLayout root: a dialog header, a progress and
 * error view and a RecyclerView. The constructor stores the four views it is given, and getRoot
 * returns the root for the ViewBinding contract.
 */
package ru.melvilor.dmbonus.uidemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class ProgressListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final HeaderForDialogItemView headerView;
    @NonNull
    public final BigProgressErrorView progressErrorView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameters arrive as root, recyclerView, progressErrorView, headerView, which differs from
     * the field order, so callers must pass the views in this sequence.
     */
    public ProgressListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView progressErrorView, @NonNull HeaderForDialogItemView headerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.progressErrorView = progressErrorView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
