/*
 * View binding for an act list screen: the ConstraintLayout root, a BigProgressErrorView for
 * loading and error states, a toolbar and a DmSafeRecyclerView for the items. getRoot returns the
 * ConstraintLayout.
 */
package ru.melvilor.dmbonus.acts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DmSafeRecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class ActListBinding implements ViewBinding {

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmSafeRecyclerView recyclerView;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * The arguments come in the order root, progressError, toolbar, recyclerView, which differs
     * from the field order; all four types differ, so a mix-up fails to compile.
     */
    public ActListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull DmToolbarView dmToolbarView, @NonNull DmSafeRecyclerView dmSafeRecyclerView) {
        this.rootView = constraintLayout;
        this.progressError = bigProgressErrorView;
        this.toolbar = dmToolbarView;
        this.recyclerView = dmSafeRecyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
