/*
 * Typed holder for a screen with both a full-screen progress view and a progress/error view over a
 * RecyclerView, under a ConstraintLayout root. The constructor fixes all four references, and
 * getRoot returns the root as a plain View.
 */
package ru.melvilor.dmbonus.personaldataandsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView;

public final class PersonalDataProgressBinding implements ViewBinding {
    @NonNull
    public final ProgressFullView progressFull;
    @NonNull
    public final BigProgressErrorView progressError;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter order is root, progress/error view, recycler, full progress view; it differs from
     * field order, so follow the signature, not the fields.
     */
    public PersonalDataProgressBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull RecyclerView recyclerView, @NonNull ProgressFullView progressFullView) {
        this.rootView = constraintLayout;
        this.progressError = bigProgressErrorView;
        this.recycler = recyclerView;
        this.progressFull = progressFullView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
