/*
 * Holds the views of a battle pass list: a header, a RecyclerView and a BigProgressErrorView, all
 * inside a ConstraintLayout that getRoot returns.
 */
package ru.melvilor.dmbonus.battlepass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class BattlePassListBinding implements ViewBinding {
    @NonNull
    public final HeaderForDialogItemView header;
    @NonNull
    public final BigProgressErrorView progressError;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Stores each reference once; the constructor takes recyclerView before progressError and
     * header, unlike the field declarations, so callers must follow this parameter order.
     */
    public BattlePassListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView progressError, @NonNull HeaderForDialogItemView header) {
        this.root = root;
        this.progressError = progressError;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
